package cn.com.quademex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Most paths are relative and appended to rootPath or to the app files directory; File collapses
 * doubled separators, so a leading "/" still resolves.
 */
public class FileUtils {
	
	/**
	 * Evaluated once when the class loads.
	 */
	private static String rootPath = Environment.getExternalStorageDirectory() + "/";
	
	public String getRootPath(){
		return rootPath;
	}
	
	/**
	 * 检查SDCard是否被挂载
	 * @return
	 */
	public static boolean isExternalStorageMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 在SDCard创建文件
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public static File createFile(String filePath) throws IOException{
		// Throws IOException when the parent directory is missing; an existing file is returned
		// unchanged because the false result of createNewFile is ignored.
		File file = new File(rootPath + filePath);
		file.createNewFile();
		return file;
	}
	
	/**
	 * 在SDCard创建文件夹
	 * @param directoryPath
	 * @return 
	 */
	public static File createDirectory(String directoryPath) {
		File file = new File(rootPath + directoryPath);
		// mkdirs also creates missing parents; its result is not checked, so the returned File may
		// not exist.
		if(!file.exists()) file.mkdirs();
		return file;
	}
	
	public static boolean exists(String filePath) {
		File file = new File(rootPath + filePath);
		return file.exists();
	}
	
	public static boolean deleteFileByPath(String filePath){
		boolean flag = false;
		File file = new File(rootPath + filePath);
		// Returns true whenever the path existed as a non-directory, whatever delete() returned.
		if (file != null && file.exists() && !file.isDirectory()) {
			file.delete();
			flag = true;
		}
		return flag;
	}
	
	public static boolean deleteDirectory(String directoryPath) {
		File file = new File(rootPath + directoryPath);
		return deleteDirectoryRecursive(file);
	}
	
	public static int getDirectorySizeMb(String directoryPath) {
		int flag = 0;
		File file = new File(rootPath + directoryPath);
		if (file != null && file.exists() && !file.isFile()) {
			// Integer division truncates: 1,572,864 bytes gives 1.
			flag = (int) (getDirectorySize(file) / 1024 / 1024);
		}
		return flag;
	}
	
	/**
	 * Children go first because a directory must be empty before delete() can succeed. Returns
	 * true once the directory existed, whatever the individual delete results.
	 */
	public static boolean deleteDirectoryRecursive(File directory) {
		boolean flag = false;
		if (directory != null && directory.exists() && !directory.isFile()) {
			File files[] = directory.listFiles();
			for (File file : files) {
				if (file.isFile())
					file.delete();
				else if (file.isDirectory())
					deleteDirectoryRecursive(file);
			}
			directory.delete();
			flag = true;
		}
		return flag;
	};
	
	/**
	 * renameTo returns false on failure, e.g. across file systems, without throwing.
	 */
	public static boolean renameFile(String filePathSource, String filePathNew){			
		File sourceFile = new File(rootPath + filePathSource);
		File newFile = new File(rootPath + filePathNew);
		return sourceFile.renameTo(newFile);
	}
	
	public static boolean copyFileByPath(String filePathSource, String filePathTarget) throws IOException{
		File sourceFile = new File(rootPath + filePathSource);
		File targeFile = new File(rootPath + filePathTarget);
		return copyFile(sourceFile, targeFile);
	}
	
	public static boolean copyDirectoryByPath(String filePathSource, String filePathTarget) throws IOException{
		File sourceFile = new File(rootPath + filePathSource);
		File targeFile = new File(rootPath + filePathTarget);
		return copyDirectory(sourceFile, targeFile);
	}
	
	public static boolean moveFileByPath(String filePathSource, String filePathTarget) throws IOException{
		File sourceFile = new File(rootPath + filePathSource);
		File targeFile = new File(rootPath + filePathTarget);
		return moveFile(sourceFile, targeFile);
	}
	
	public static boolean moveDirectoryByPath(String filePathSource, String filePathTarget) throws IOException{
		File sourceFile = new File(rootPath + filePathSource);
		File targeFile = new File(rootPath + filePathTarget);
		return moveDirectory(sourceFile, targeFile);
	}
	

	
	/**
	 * Copy original file to destination file
	 * @param sourceFile original file
	 * @param targeFile destination file
	 * @return True for copying success, otherwise False
	 * @throws IOException
	 */
	public static boolean copyFile(File sourceFile, File targeFile) throws IOException {
		// Returns false only when either side is a directory. A missing source throws
		// FileNotFoundException; an existing target is overwritten.
		boolean flag = false;
		if (sourceFile.isDirectory() || targeFile.isDirectory())
			return flag;
		
		FileInputStream input = new FileInputStream(sourceFile);
		FileOutputStream output = new FileOutputStream(targeFile);	
		byte[] buffer = new byte[1024];
		int length;
		while ((length = input.read(buffer)) != -1) {
			output.write(buffer, 0, length);
		}
		output.flush();
		output.close();
		input.close();
		flag = true;
		
		return flag;
	}
	
	/**
	 * Copy original directory and its files to destination directory
	 * @param sourceDirectory - original directory
	 * @param targetDirectory - destination directory
	 * @return True for copying success, otherwise false.
	 * @throws IOException
	 */
	public static boolean copyDirectory(File sourceDirectory, File targetDirectory) throws IOException{
		// targetDirectory must already exist as a directory; nothing here creates it.
		boolean flag = false;
		if (!sourceDirectory.isDirectory() || !targetDirectory.isDirectory()
				|| !targetDirectory.exists()) 
			return flag;
		
		File[] files = sourceDirectory.listFiles();	
		for (int i=0; i<files.length; i++) {
			if (files[i].isFile()) {
				// "//" collapses in File, e.g. "/sdcard/a" + "//" + "b.txt" becomes
				// "/sdcard/a/b.txt".
				File targetFile = new File(targetDirectory.getPath() + "//" + files[i].getName());
				copyFile(files[i], targetFile);
			}
			else if (files[i].isDirectory()) {
				File targetFile = new File(targetDirectory.getPath() + "//" + files[i].getName());
				targetFile.mkdir();
				copyDirectory(files[i], targetFile);
			}
		}
		flag = true;
		return flag;
	}
	
	/**
	 * Move original file to destination file.
	 * @param sourceFile
	 * @param targetDirectory
	 * @return
	 * @throws IOException
	 */
	public static boolean moveFile(File sourceFile, File targetDirectory) throws IOException{
		// targetDirectory is used as the destination file; copyFile returns false if it is a
		// directory. The source is deleted only after a successful copy, and the delete result is
		// ignored.
		boolean flag = true;
		flag = copyFile(sourceFile, targetDirectory);
		if (!flag) return flag;
		deleteFile(sourceFile);
		flag = true;
		return flag;
	}
	
	/**
	 * Move original directory and its files to destination directory.
	 * @param sourceDirectory
	 * @param targetDirectory
	 * @return
	 * @throws IOException
	 */
	public static boolean moveDirectory(File sourceDirectory, File targetDirectory) throws IOException{
		// Moves only the contents; the source directory itself is not deleted here.
		boolean flag = false;
		if (!sourceDirectory.isDirectory() || !targetDirectory.isDirectory()) 
			return flag;
		
		File[] files = sourceDirectory.listFiles();	
		for (int i=0; i<files.length; i++) {
			if (files[i].isFile()) {
				File targetFile = new File(targetDirectory.getPath() + "//" + files[i].getName());
				if (moveFile(files[i], targetFile))
					deleteFile(files[i]);
			}
			else if (files[i].isDirectory()) {
				File targetFile = new File(targetDirectory.getPath() + "//" + files[i].getName());
				targetFile.mkdir();
				if (moveDirectory(files[i], targetFile))
					deleteDirectoryRecursive(files[i]);
			}
		}
		flag = true;
		return flag;
	}
	
	/**
	 * Delete original file.
	 * @param sourceFile
	 * @return True for deleting success, otherwise false.
	 */
	public static boolean deleteFile(File sourceFile) {
		// A directory is left untouched and gives false; otherwise the result of delete(), also
		// false when the file is missing.
		boolean flag = false;
		if (sourceFile.isDirectory())
			return flag;
		
		flag = sourceFile.delete();
		return flag;
	}
	
	/**
	 * 在私有目录下创建文件
	 * @param context
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public static File createPrivateFile(Context context, String filePath) throws IOException{
		// Private paths resolve under context.getFilesDir(), the app's internal storage.
		String privatePath = context.getFilesDir().getPath() + "/";
		File file = new File(privatePath + filePath);
		file.createNewFile();
		return file;
	}
	
	/**
	 * 在私有目录下创建文件夹
	 * @param context
	 * @param directoryPath
	 * @return
	 */
	public static File createPrivateDirectory(Context context, String directoryPath){
		String privatePath = context.getFilesDir().getPath() + "/";
		File file = new File(privatePath + directoryPath);
		// mkdir creates only the last level; unlike createDirectory, the parent must already
		// exist.
		file.mkdir();
		return file;
	}
	
	/**
	 * 在私有目录删除文件
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static boolean deletePrivateFile(Context context, String filePath) {
		String path = context.getFilesDir().getPath() + "/";
		File file = new File(path + filePath);
		return deleteFile(file);
	}
	
	/**
	 * 在私有目录删除文件夹
	 * @param context
	 * @param directoryPath
	 * @return
	 */
	public static boolean deletePrivateDirectory(Context context, String directoryPath) {
		String path = context.getFilesDir().getPath() + "/";
		File file = new File(path + directoryPath);	
		return deleteDirectoryRecursive(file);
	}
	
	/**
	 * 在私有目录修改文件名
	 * @param context
	 * @param filePathSource
	 * @param filePathNew
	 * @return True修改确认，否则False
	 */
	public static boolean renamePrivateFile(Context context, String filePathSource, String filePathNew){			
		String path = context.getFilesDir().getPath() + "/";
		File sourceFile = new File(path + filePathSource);
		File newFile = new File(path + filePathNew);
		return sourceFile.renameTo(newFile);
	}
	
	/**
	 * 在私有目录复制文件内容
	 * @param context
	 * @param filePathSource 源文件路径
	 * @param filePathTarget 目标文件路径
	 * @return True复制确认，否则False
	 * @throws IOException
	 */
	public static boolean copyPrivateFile(Context context, String filePathSource, String filePathTarget) throws IOException{
		String path = context.getFilesDir().getPath() + "/";
		File sourceFile = new File(path + filePathSource);
		File targeFile = new File(path + filePathTarget);
		return copyFile(sourceFile, targeFile);
	}
	
	/**
	 * 在私有目录复制文件夹内容
	 * @param context
	 * @param filePathSource 源文件夹路径
	 * @param filePathTarget 目标文件夹路径
	 * @return True复制确认，否则False
	 * @throws IOException
	 */
	public static boolean copyPrivateDirectory(Context context, String filePathSource, String filePathTarget) throws IOException{
		String path = context.getFilesDir().getPath() + "/";
		File sourceFile = new File(path + filePathSource);
		File targeFile = new File(path + filePathTarget);
		return copyDirectory(sourceFile, targeFile);
	}
	
	/**
	 * 在私有目录移动文件内容
	 * @param context
	 * @param filePathSource 源文件路径
	 * @param filePathTarget 目标文件路径
	 * @return True移动确认，否则False
	 * @throws IOException
	 */
	public static boolean movePrivateFile(Context context, String filePathSource, String filePathTarget) throws IOException{
		String path = context.getFilesDir().getPath() + "/";
		File sourceFile = new File(path + filePathSource);
		File targeFile = new File(path + filePathTarget);
		return moveFile(sourceFile, targeFile);
	}
	
	/**
	 * 在私有目录移动文件夹内容
	 * @param context
	 * @param filePathSource 源文件夹路径
	 * @param filePathTarget 目标文件夹路径
	 * @return True移动确认，否则False
	 * @throws IOException
	 */
	public static boolean movePrivateDirectory(Context context, String filePathSource, String filePathTarget) throws IOException{
		String path = context.getFilesDir().getPath() + "/";
		File sourceFile = new File(path + filePathSource);
		File targeFile = new File(path + filePathTarget);
		return moveDirectory(sourceFile, targeFile);
	}

	
	/**
	 * Write data stream to output stream of file.
	 * @param filePath Path of file
	 * @param inputStream Data stream of file
	 * @return File based on file path.
	 */
	public File writeStreamToFile(String filePath, InputStream inputStream){
		// Returns null on any read or write failure. Both streams are closed in finally, and
		// errors from closing, including a null outputStream when the file could not be opened,
		// are swallowed.
		FileOutputStream outputStream = null;
		File file = new File(rootPath + filePath);
		byte buffer[] = new byte[10*1024];
		try {
			file.createNewFile();
			outputStream = new FileOutputStream(file);		   
		   int len;
		   while ((len = inputStream.read(buffer)) != -1) {
			   outputStream.write(buffer, 0, len);
		   }
		}	catch (Exception e) {
			e.printStackTrace();
			return null;
		}	finally {
			try {
				inputStream.close();
				outputStream.close();
			} catch (Exception e2) {/*donothing*/}
		}
		return file;
	}	
	
	
	
	/**
	 * 获取文件夹大小（递归）
	 * @param dir
	 * @return
	 */
	public static long getDirectorySize(File dir) {  
		// When listFiles returns null (a plain file or an unreadable directory), the exception is
		// caught and the sum so far is returned; a plain file gives 0.
		long size = 0;
		try {
			File flist[] = dir.listFiles();  
			for (int i = 0; i < flist.length; i++) {  
				if (flist[i].isDirectory()) {  
					size = size + getDirectorySize(flist[i]);  
				}  
				else {  
					size = size + flist[i].length();  
				}  
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;  
	}
	
	
	/**
	 * 读取文件流
	 * @param inputStream 输入流
	 * @throws Exception
	 */
	public byte[] readStreamToBytes(InputStream inputStream) throws Exception{
		// 输出流
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		   
		// Reads to end of stream and closes it; the whole content is held in memory.
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		outputStream.close();
		inputStream.close();
		return outputStream.toByteArray();      
	}	
}
