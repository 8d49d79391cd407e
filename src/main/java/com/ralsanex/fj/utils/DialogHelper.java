/*
 * Builds and shows dialogs for one screen, using the FragmentManager and Context given at
 * construction. Most show methods configure an AlertFragment with a message, optional sub-message,
 * button captions, listeners and the showButtons flag, show it under the tag "dialog", run pending
 * transactions and return its Dialog. AlertFragment keeps all of that in fields and applies it in
 * onCreateDialog, so every setter must run before show. showLayoutDialog and showExplainDialog
 * instead build a plain Dialog from a layout, size its window to full width and show it directly.
 */
package com.ralsanex.fj.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import cn.com.quademex.utils.PreferenceUtils;

public class DialogHelper {
	/**
	 * Context is used for inflation and for the preference write in showExplainDialog;
	 * fragmentManager hosts every AlertFragment.
	 */
	private Context context;
	private FragmentManager fragmentManager;
	
	public DialogHelper(FragmentManager fragmentManager, Context context) {
		this.context = context;
		this.fragmentManager = fragmentManager;
	}
	
	public Dialog showDialog(String message) {
		// An empty sub-message keeps the sub-message view hidden.
		return showDialogWithTitle(message, "");
	}
	
	public Dialog showDialogWithTitle(String message, String subMessage) {
		AlertFragment alertFragment = new AlertFragment(message, subMessage);
		alertFragment.show(fragmentManager, "dialog");
		// Running the commit now makes the fragment create its dialog at once, so getDialog()
		// returns it instead of null.
		fragmentManager.executePendingTransactions();
		return alertFragment.getDialog();
	}

	public Dialog showSpannableDialog(SpannableStringBuilder message) {
		// The no-argument constructor leaves messageText null; the spannable set below is what the
		// message view shows.
		AlertFragment alertFragment = new AlertFragment();
		alertFragment.setMessage(message);
		alertFragment.show(fragmentManager, "dialog");
		fragmentManager.executePendingTransactions();
		return alertFragment.getDialog();
	}
	
	public Dialog showDialogWithButton(String message,
			DialogInterface.OnClickListener onPositiveClickListener) {
		// A null caption keeps the default positive text.
		return showDialogWithTitleAndButton(message, null, onPositiveClickListener);
	}

	public Dialog showDialogWithTitleAndButton(String message, String buttonCaption,
			DialogInterface.OnClickListener onPositiveClickListener) {
		return showDialogWithSubMessage(message, null, buttonCaption, onPositiveClickListener);
	}

	public Dialog showDialogWithSubMessage(String message, String subMessage, String buttonCaption,
                                                  DialogInterface.OnClickListener onPositiveClickListener) {
		AlertFragment alertFragment = new AlertFragment(message, subMessage);
        // Only a non-empty caption replaces the default "确定".
        if (!TextUtils.isEmpty(buttonCaption)) {
		    alertFragment.setPositiveText(buttonCaption);
        }
		alertFragment.setPositiveListener(onPositiveClickListener);
		alertFragment.show(fragmentManager, "dialog");
		fragmentManager.executePendingTransactions();
		return alertFragment.getDialog();
	}
	
	public Dialog showConfirmDialog(String message,
			DialogInterface.OnClickListener onPositiveClickListener) {
		return showConfirmDialogWithTitle(message, null, onPositiveClickListener);
	}
	
	public Dialog showConfirmDialogWithTitle(String message, String subMessage,
			DialogInterface.OnClickListener onPositiveClickListener) {
		AlertFragment alertFragment = new AlertFragment(message, subMessage);
		alertFragment.setPositiveListener(onPositiveClickListener);
		// showButtons reveals the cancel button and its divider; the negative listener stays null
		// here.
		alertFragment.setShowButtons(true);
		alertFragment.show(fragmentManager, "dialog");
		fragmentManager.executePendingTransactions();
		return alertFragment.getDialog();
	}
	
	public Dialog showSpannableTwoButtonDialog(SpannableStringBuilder message,
			DialogInterface.OnClickListener onPositiveClickListener,
			DialogInterface.OnClickListener onNegativeClickListener,
			String button1Caption, String button2Caption) {
		AlertFragment alertFragment = new AlertFragment();
		alertFragment.setMessage(message);
		alertFragment.setPositiveListener(onPositiveClickListener);
		alertFragment.setNegativeListener(onNegativeClickListener);
		// Captions are applied as given; unlike showDialogWithSubMessage, a null or empty caption
		// is not skipped.
		alertFragment.setPositiveText(button1Caption);
		alertFragment.setNegativeText(button2Caption);
		alertFragment.setShowButtons(true);
		alertFragment.show(fragmentManager, "dialog");
		fragmentManager.executePendingTransactions();
		return alertFragment.getDialog();
	}
	
	public Dialog showTwoButtonDialog(String message,
			DialogInterface.OnClickListener onPositiveClickListener,
			DialogInterface.OnClickListener onNegativeClickListener,
			String button1Caption, String button2Caption) {
		// Delegates with a null sub-message, so that view stays hidden.
		return showTwoButtonDialogWithTitle(message, null, onPositiveClickListener, onNegativeClickListener, button1Caption, button2Caption);
	}
	
	public Dialog showTwoButtonDialogWithTitle(String message, String subMessage,
			DialogInterface.OnClickListener onPositiveClickListener,
			DialogInterface.OnClickListener onNegativeClickListener,
			String button1Caption, String button2Caption) {
		AlertFragment alertFragment = new AlertFragment(message, subMessage);
		alertFragment.setPositiveListener(onPositiveClickListener);
		alertFragment.setNegativeListener(onNegativeClickListener);
		alertFragment.setPositiveText(button1Caption);
		alertFragment.setNegativeText(button2Caption);
		alertFragment.setShowButtons(true);
		alertFragment.show(fragmentManager, "dialog");
		fragmentManager.executePendingTransactions();
		return alertFragment.getDialog();
	}
	
	public Dialog showSingleButtonDialog(String message,
			DialogInterface.OnClickListener onPositiveClickListener,
			String buttonCaption) {
		AlertFragment alertFragment = new AlertFragment(message);
		alertFragment.setPositiveListener(onPositiveClickListener);
		alertFragment.setPositiveText(buttonCaption);
		// With showButtons false only the positive button shows, here always with the given
		// caption.
		alertFragment.setShowButtons(false);
		alertFragment.show(fragmentManager, "dialog");
		fragmentManager.executePendingTransactions();
		return alertFragment.getDialog();
	}
	
	public Dialog showLayoutDialog(int layoutId) {
		// Built from the translucent no-title style rather than through an AlertFragment, so the
		// caller holds the returned dialog and must dismiss it.
		final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
		// Inflated with a null parent, the layout takes its size from the params passed to
		// setContentView.
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				layoutId, null);
		dialog.setContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = dialog.getWindow();
		// The window animates with the dialogAnim style, sits at the bottom of the screen and
		// spans its full width, with height following the content.
		dialogWindow.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(layoutParams);
		dialog.show();
		return dialog;
	}
	
	public void showExplainDialog() {
		final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_explain, null);
		dialog.setContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		// The explain layout must contain this image view, or findViewById returns null and the
		// next call throws.
		final ImageView img_icon = (ImageView) dialog.findViewById(R.id.img_dialog_explain);
		img_icon.setImageResource(R.mipmap.icon_qq);
		
		// The click handler receives this helper, the icon and the dialog.
		img_icon.setOnClickListener(new ShareIconClickListener(this, img_icon, dialog));
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// Unlike showLayoutDialog, this dialog is centred and no window animation is set.
		dialogWindow.setGravity(Gravity.CENTER);
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(layoutParams);
		dialog.show();
		
		// The flag is written as soon as the dialog is shown, before the user closes it.
		PreferenceUtils.putBoolean(context, "showedExplain", true);
	}

	/**
	 * Static nested fragment (the fragment manager refuses to show an inner one) with argument
	 * constructors, and the lint check for that is suppressed. Texts, flags and listeners live
	 * only in fields, not in fragment arguments.
	 */
	@SuppressLint("ValidFragment")
    public static class AlertFragment extends DialogFragment {
		private String messageText;
		private String subMessageText;
		private SpannableStringBuilder message;
		private TextView messageView;
		private TextView subMessageView;
		private TextView okView;
		private TextView cancelView;
		private ImageView lineView;
		/**
		 * Default captions, kept unless a setter replaces them before show.
		 */
		private String positiveText = "确定";
		private String negativeText = "取消";
		/**
		 * False hides the cancel button and the divider line; the positive button always shows.
		 */
		private boolean showButtons = false;
		
		DialogInterface.OnClickListener positiveListener = null;
		
		DialogInterface.OnClickListener negativeListener = null;

		public AlertFragment() {
		}
		
		public AlertFragment(String message) {
			this.messageText = message;
		}
		
		public AlertFragment(String message, String subMessage) {
			this.messageText = message;
			this.subMessageText = subMessage;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// One the system re-creates has none of these texts and listeners: it closes instead
			// of showing an empty dialog whose buttons do nothing.
			if (savedInstanceState != null) {
				dismiss();
			}
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The dialog is created bare and gets all its content from the inflated layout through
			// setView at the end.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			AlertDialog dialog = builder.create();
			View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_alert_dialog, null, false);
			okView = (TextView) view.findViewById(R.id.btn_alert_dialog_ok);
			cancelView = (TextView) view.findViewById(R.id.btn_alert_dialog_cancel);
			messageView = (TextView) view.findViewById(R.id.tv_alert_dialog_message);
			subMessageView = (TextView) view.findViewById(R.id.tv_alert_dialog_sub_message);
			lineView = (ImageView) view.findViewById(R.id.iv_alert_dialog_line);
			
			// Each button handler receives this fragment and the dialog.
			okView.setOnClickListener(new PositiveClickListener(this, dialog));
			okView.setText(positiveText);
			
			lineView.setVisibility(showButtons ? View.VISIBLE : View.GONE);
			cancelView.setVisibility(showButtons ? View.VISIBLE : View.GONE);
			cancelView.setText(negativeText);
			cancelView.setOnClickListener(new NegativeClickListener(this, dialog));
			
			// Null and empty sub-messages are treated alike: the view is hidden and its text left
			// unchanged.
			subMessageView.setVisibility(!TextUtils.isEmpty(subMessageText) ? View.VISIBLE : View.GONE);
			if (!TextUtils.isEmpty(subMessageText)) {
				subMessageView.setText(subMessageText);
			}
			
			// A spannable message wins over messageText; with neither, the layout's own text
			// stays.
			if (message != null) {
				messageView.setText(message);
			} else if (messageText != null) {
				messageView.setText(messageText);
			}
			
			// 长文本可滚动、可选择
			if (messageView.getText().toString().length() > 200) {
				// The 200-character test covers whichever text was set, spannable or plain; a
				// longer message shows at most 20 lines at a time.
				messageView.setVerticalScrollBarEnabled(true);
				messageView.setMaxLines(20);
				messageView.setMovementMethod(new ScrollingMovementMethod());
				messageView.setTextIsSelectable(true);
			}
			
			dialog.setView(view);
			return dialog;
		}

		public String getPositiveText() {
			return positiveText;
		}

		public void setPositiveText(String positiveText) {
			this.positiveText = positiveText;
		}

		public String getNegativeText() {
			return negativeText;
		}

		public void setNegativeText(String negativeText) {
			this.negativeText = negativeText;
		}

		public DialogInterface.OnClickListener getPositiveListener() {
			return positiveListener;
		}

		public void setPositiveListener(
				DialogInterface.OnClickListener positiveListener) {
			this.positiveListener = positiveListener;
		}

		public DialogInterface.OnClickListener getNegativeListener() {
			return negativeListener;
		}

		public void setNegativeListener(
				DialogInterface.OnClickListener negativeListener) {
			this.negativeListener = negativeListener;
		}

		/**
		 * The view getters return null until onCreateDialog has run; the view setters only swap
		 * the field and do not touch a dialog already shown.
		 */
		public TextView getSubMessageView() {
			return subMessageView;
		}

		public void setSubMessageView(TextView subMessageView) {
			this.subMessageView = subMessageView;
		}

		public TextView getMessageView() {
			return messageView;
		}

		public void setMessageView(TextView messageView) {
			this.messageView = messageView;
		}

		public SpannableStringBuilder getMessage() {
			return message;
		}

		public void setMessage(SpannableStringBuilder message) {
			this.message = message;
		}

		public boolean isShowButtons() {
			return showButtons;
		}

		public void setShowButtons(boolean showButtons) {
			this.showButtons = showButtons;
		}
	}
}
