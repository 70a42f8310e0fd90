/*
 * Title bar built from one inflated layout. It holds a centre title, an optional right-hand text,
 * a close icon, a bottom divider, and left and right containers for custom content. init looks up
 * the child views once, and every later call works on those references. Each method that fills a
 * side container clears it first, so only the most recent addLeft or addRight call's content stays
 * on that side.
 */
package cn.telvalix.saasdriver.huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvalix.saasdriver.R;

/**
 * 自定义导航条
 */
public class CustomTitle extends RelativeLayout {


	private LinearLayout llConLeft;
	private LinearLayout llRightCon;
	private TextView tvTitle;
	private ImageView ivClose;
	private View viewLine;

	private TextView tvTitleRight;

	public CustomTitle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public CustomTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomTitle(Context context) {
		super(context);
		init(context);

	}

	/**
	 * All three constructors run this, so the child fields are set whichever constructor is used.
	 */
	private void init(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.layout_title,this,true);
		llConLeft = root.findViewById(R.id.llLeftCon);
		llRightCon = root.findViewById(R.id.llRightCon);
		tvTitle = root.findViewById(R.id.tvTitle);
		ivClose = root.findViewById(R.id.ivClose);
		viewLine = root.findViewById(R.id.viewLine);
		tvTitleRight = root.findViewById(R.id.tvTitleRight);
	}

	/**
	 * 获取左侧容器
	 */
	public ViewGroup getLeftCon(){
		return llConLeft;
	}

	/**
	 * 获取右侧容器
	 */
	public ViewGroup getRightCon(){
		return llRightCon;
	}

	/**
	 * 设置背景颜色
	 */
	public void setBgColor(int color){
		// Looks the root up by id on each call instead of keeping a field.
		findViewById(R.id.rlRoot).setBackgroundColor(color);
	}

	/**
	 * 设置右边文字
	 */
	public void setRightText(String title){
		tvTitleRight.setText(title);
	}
	/**
	 * 设置右边文字颜色
	 */
	public void setRightTextColor(int color){
		tvTitleRight.setTextColor(color);
	}

	public void setRightClickListener(OnClickListener clickListener){
		tvTitleRight.setOnClickListener(clickListener);
	}

	public void setIvLeftClick(OnClickListener click){
		if(null!=ivClose){
			ivClose.setOnClickListener(click);
		}
	}

	/**
	 * 影藏底部线
	 */
	public void setLineHide(){
		if(null!=viewLine){
			viewLine.setVisibility(GONE);
		}
	}
	/**
	 * 设置中间标题
	 */
	public void setTitle(String title){
		if(null!=tvTitle){
			tvTitle.setText(title);
		}
	}

	/**
	 * 设置title颜色
	 */
	public void setTitleColor(int color){
		if(null!=tvTitle){
			tvTitle.setTextColor(color);
		}
	}


	/**
	 * 添加左侧自定义布局
	 * @param layoutId 布局id
	 */
	public void addLeftView(int layoutId){
		// A layout id of 0 is ignored and leaves the container's current content in place.
		if(0!=layoutId){
			llConLeft.removeAllViews();
			// Inflated with the container as parent but not attached, so the container's layout
			// params apply; addView then adds it once.
			View view = LayoutInflater.from(getContext()).inflate(layoutId,llConLeft,false);
			llConLeft.addView(view);
		}
	}

	/**
	 * 添加左侧自定义布局view
	 * @param view 布局view
	 */
	public void addLeftView(View view){
		if(null!=view){
			llConLeft.removeAllViews();
			llConLeft.addView(view);
		}
	}

	/**
	 * 添加右侧自定义布局
	 * @param layoutId 布局id
	 */
	public void addRightView(int layoutId){
		if(0!=layoutId){
			llRightCon.removeAllViews();
			View view = LayoutInflater.from(getContext()).inflate(layoutId,llRightCon,false);
			llRightCon.addView(view);
		}
	}

	/**
	 * 添加右侧自定义布局view
	 * @param view 布局view
	 */
	public void addRightView(View view){
		if(null!=view){
			llRightCon.removeAllViews();
			llRightCon.addView(view);
		}
	}

	/**
	 * 添加一个ImageView
	 */
	public void addRightIcon(int icRes, OnClickListener listener){
		// Wraps the single icon and listener in arrays so both sides share the multi-icon code
		// path.
		addRightIcons(new int[]{icRes},new OnClickListener[]{listener});
	}

	/**
	 * 添加imageView
	 */
	public void addRightIcons(int[] icRes, OnClickListener[] listeners){
		// A null or empty array returns without clearing the right container.
		if(null!=icRes&&icRes.length>0){

			llRightCon.removeAllViews();

			int padding = dip2px(getContext(),5);
			for(int i=0;i<icRes.length;i++){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);

				ImageView iv = new ImageView(getContext());
				iv.setImageResource(icRes[i]);
				// Each icon gets 5dp top, right and bottom padding. The first icon's right padding
				// is widened to 10dp by the next call, which replaces the whole padding.
				iv.setPadding(0,padding,padding,padding);
				if(i==0){
					iv.setPadding(0,padding,dip2px(getContext(),10),padding);
				}

				// Listeners match icons by index; an icon past the end of a shorter or null
				// listener array gets none.
				if(null!=listeners&&listeners.length>i){
					iv.setOnClickListener(listeners[i]);
				}
				iv.setLayoutParams(params);

				llRightCon.addView(iv);
			}
		}
	}


	/**
	 * 添加一个ImageView(左)
	 */
	public void addLeftIcon(int icRes, OnClickListener listener){
		addLeftIcons(new int[]{icRes},new OnClickListener[]{listener});
	}

	/**
	 * 添加imageView(左)
	 */
	public void addLeftIcons(int[] icRes, OnClickListener[] listeners){
		if(null!=icRes&&icRes.length>0){

			llConLeft.removeAllViews();

			int padding = dip2px(getContext(),5);
			for(int i=0;i<icRes.length;i++){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);

				ImageView iv = new ImageView(getContext());
				iv.setImageResource(icRes[i]);
				// Later icons get 5dp left, top and right padding and no bottom padding. The first
				// icon is reset to 10dp left, 5dp top and bottom, and no right padding.
				iv.setPadding(padding,padding,padding,0);
				if(i==0){
					iv.setPadding(dip2px(getContext(),10),padding,0,padding);
				}

				if(null!=listeners&&listeners.length>i){
					iv.setOnClickListener(listeners[i]);
				}
				iv.setLayoutParams(params);

				llConLeft.addView(iv);
			}
		}
	}

	/**
	 * dip转为PX
	 */
	public static int dip2px(Context context, int dipValue) {
		// Multiplies by screen density and adds 0.5 before truncating, which rounds positive
		// values to the nearest pixel; at density 2.75, 5dp gives 13.75 + 0.5 = 14.25, so 14px.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5);
	}



}
