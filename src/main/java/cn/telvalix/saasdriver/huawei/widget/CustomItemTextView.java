/*
 * Two-column list row with left and right text, an optional arrow marker and an optional bottom
 * divider. It is inflated into this RelativeLayout and configured from PayoutDetail XML attributes
 * during construction. Text, colours and background can be changed later through the public
 * setters. Arrow and divider visibility are fixed at inflation because their setters are private.
 */
package cn.telvalix.saasdriver.huawei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvalix.saasdriver.R;

public class CustomItemTextView extends RelativeLayout {

	private TextView tvLeft;

	private TextView tvRight;

	private View view_right;

	private View viewLine;

	private View rootView;

	public CustomItemTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomItemTextView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context,attrs,defStyleAttr);
		init(attrs);
	}


	private void init(AttributeSet attrs){
		// Because the layout is attached to this view, inflate returns this view itself, so
		// rootView refers to the whole row.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_revenue_itemview,this,true);

		tvLeft = findViewById(R.id.tv_left);
		tvRight = findViewById(R.id.tv_right);
		viewLine = findViewById(R.id.view_line);
		view_right = findViewById(R.id.view_right);

		TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.PayoutDetail);
		String leftTxt = typedArray.getString(R.styleable.PayoutDetail_left_txt);
		String rightTxt = typedArray.getString(R.styleable.PayoutDetail_right_txt);
		// Defaults: no arrow, divider shown, white background.
		boolean isShowArrow = typedArray.getBoolean(R.styleable.PayoutDetail_is_show_arrow,false);
		int leftColor = typedArray.getColor(R.styleable.PayoutDetail_left_item_color,Color.parseColor("#333333"));
		int rightColor = typedArray.getColor(R.styleable.PayoutDetail_right_item_color,Color.parseColor("#333333"));
		int colorBG = typedArray.getColor(R.styleable.PayoutDetail_item_bg_clor,Color.WHITE);
		boolean isShowBottomLine = typedArray.getBoolean(R.styleable.PayoutDetail_is_show_bottom_line,true);

		setLeftText(leftTxt);
		setRightText(rightTxt);
		setLeftTextColor(leftColor);
		setRightTextColor(rightColor);
		setBGItem(colorBG);
		setIsShowArrow(isShowArrow);
		setIsShowBottomLine(isShowBottomLine);

		typedArray.recycle();

	}

	/**
	 * 设置是否显示底部线
	 */
	private void setIsShowBottomLine(boolean isShow){
		// GONE removes the divider's space, so a row without a divider is shorter.
		viewLine.setVisibility(isShow? VISIBLE:GONE);

	}
	/**
	 * 设置右侧箭头
	 */
	private void setIsShowArrow(boolean isShow){
		// INVISIBLE keeps the arrow's space, so the right-hand text sits in the same place whether
		// or not the arrow shows.
		view_right.setVisibility(isShow? VISIBLE:INVISIBLE);

	}

	/**
	 * 设置左侧文字
	 */
	public void setLeftText(String leftText){
		tvLeft.setText(leftText);
	}

	/**
	 * 设置右侧文字
	 */
	public void setRightText(String rightText){
		tvRight.setText(rightText);
	}

	/**
	 * 设置右侧颜色
	 */
	public void setRightTextColor(int color){
		tvRight.setTextColor(color);
	}

	/**
	 * 设置左边颜色
	 */
	public void setLeftTextColor(int color){
		tvLeft.setTextColor(color);
	}

	/**
	 * 设置整个背景色
	 */
	public void setBGItem(int color){
		setBackgroundColor(color);
	}

	/**
	 * 设置是否显示
	 */
	public void setLineVisiable(boolean isShow){
		// rootView is this row, so this shows or hides the whole item, not only its divider.
		rootView.setVisibility(isShow?VISIBLE:INVISIBLE);
	}

}
