/*
 * Holds six colours, for the status bar, a title background, a divider line, title text and two
 * "right" items, and resolves each lazily. Each getter treats 0 as "unset": on that read it loads
 * a default colour resource through the Context and caches it in the field. A setter's value wins
 * only if it is non-zero. Setting 0 brings the resource default back on the next read.
 */
package cn.com.quademex.base.bean;

import android.content.Context;

import cn.com.quademex.R;

public class BaseConfigureBean {
	/**
	 * Used only by the getters to resolve defaults, so it must be non-null by the first read of
	 * any field still at 0.
	 */
	private Context context;
	
	public BaseConfigureBean(Context context) {
		this.context = context;
	}
	
	/**
	 * All colour fields start at 0, the "not yet resolved" marker; any non-zero ARGB value, set or
	 * loaded, is kept as is.
	 */
	private int statusbarColor = 0;
	private int titleBgColor = 0;
	private int lineColor = 0;
	private int titleColor = 0;
	private int titleRight1Color = 0;
	private int titleRight2Color = 0;
	
	public int getTitleColor() {
		if (this.titleColor==0) {
			this.titleColor = context.getResources().getColor(R.color.white);
    	}
		return titleColor;
	}
	
	public int getTitleBgColor() {
		if (this.titleBgColor==0) {
			this.titleBgColor = context.getResources().getColor(R.color.framework_title_bg);
    	}
		return titleBgColor;
	}
	
	public int getTitleRight1Color() {
		if (this.titleRight1Color==0) {
			this.titleRight1Color = context.getResources().getColor(R.color.white);
    	}
		return titleRight1Color;
	}
	
	public int getTitleRight2Color() {
		if (this.titleRight2Color==0) {
			this.titleRight2Color = context.getResources().getColor(R.color.white);
    	}
		return titleRight2Color;
	}
	
	public int getStatusbarColor(){
		if (this.statusbarColor==0) {
			this.statusbarColor = context.getResources().getColor(R.color.framework_title_status);
    	}
		return statusbarColor;
	}
	
	public int getLineColor(){
		if (this.lineColor==0) {
			this.lineColor = context.getResources().getColor(R.color.framework_title_line);
    	}
		return lineColor;
	}
	
	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitleRight1Color(int titleRight1Color) {
		this.titleRight1Color = titleRight1Color;
	}

	public void setTitleRight2Color(int titleRight2Color) {
		this.titleRight2Color = titleRight2Color;
	}

	public void setStatusbarColor(int statusbarColor) {
		this.statusbarColor = statusbarColor;
	}

	public void setTitleBgColor(int titleBgColor) {
		this.titleBgColor = titleBgColor;
	}
	
}
