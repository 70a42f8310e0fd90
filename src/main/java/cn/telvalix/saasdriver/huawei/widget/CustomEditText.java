/*
 * Compound form row made of a left label with an optional red marker, an edit box and a right-hand
 * icon, all inflated from one layout and configured from EditCText XML attributes in init. After
 * construction, callers read and change the parts through the getters and setters. Clicks on the
 * right icon go to whatever IRighSelectedClickListener is registered at click time.
 */
package cn.telvalix.saasdriver.huawei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvalix.saasdriver.R;

public class CustomEditText extends LinearLayout{
	private LinearLayout llConLeft;
	private TextView tvLeftKey;
	private LinearLayout rlConEdit;
	private View redPoint;
	private ImageView ivSelected;

	private EditText editText;

	private IRighSelectedClickListener rightSelectedClickListener;

	public CustomEditText(Context context) {
		super(context);
	}

	public CustomEditText(Context context, AttributeSet attrs){
		super(context,attrs);
		init(attrs);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	/**
	 * Inflates the child layout into this LinearLayout and looks up its children. It then reads
	 * each attribute with its default and applies it, and recycles the TypedArray once all values
	 * are read.
	 */
	private void init(AttributeSet attrs){
		LayoutInflater.from(getContext()).inflate(R.layout.layout_field_edit,this);
		llConLeft=findViewById(R.id.ll_con_left);
		tvLeftKey = findViewById(R.id.tv_key);
		redPoint = findViewById(R.id.point_red);
		editText = findViewById(R.id.et_edit_content);
		ivSelected = findViewById(R.id.iv_select);

		TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.EditCText);
		String leftTxt = typedArray.getString(R.styleable.EditCText_left_text);
		int leftTxtColor = typedArray.getColor(R.styleable.EditCText_left_cText_color,Color.parseColor("#333333"));
		// Sizes are read in pixels and set as pixels, with a default of 14sp.
		float defTxtSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		float leftTxtSize = typedArray.getDimension(R.styleable.EditCText_left_cText_size,defTxtSize);
		String hint = typedArray.getString(R.styleable.EditCText_cText_hint);
		float hintSize = typedArray.getDimension(R.styleable.EditCText_cText_txt_size,defTxtSize);
		int hintTxtColor=typedArray.getColor(R.styleable.EditCText_cText_hint_color,Color.parseColor("#333333"));

		boolean isRedPoint = typedArray.getBoolean(R.styleable.EditCText_is_red_point,false);
		boolean isSingleLine =  typedArray.getBoolean(R.styleable.EditCText_is_single_line,true);
		boolean isConnotEdit = typedArray.getBoolean(R.styleable.EditCText_is_connot_edit,false);
		// Only TYPE_CLASS_TEXT and TYPE_CLASS_NUMBER are applied below; any other value keeps the
		// input type defined in the layout.
		int inputType=typedArray.getInteger(R.styleable.EditCText_input_type,InputType.TYPE_CLASS_TEXT);
		// -1 is the sentinel for no length limit.
		int txtMaxLen = typedArray.getInteger(R.styleable.EditCText_txt_max_length,-1);

		Drawable rightIcon = typedArray.getDrawable(R.styleable.EditCText_right_icon);

		tvLeftKey.setText(leftTxt);
		tvLeftKey.setTextColor(leftTxtColor);
		tvLeftKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTxtSize);
		// INVISIBLE rather than GONE keeps the marker's space, so labels line up whether or not
		// the marker shows.
		redPoint.setVisibility(isRedPoint?VISIBLE:INVISIBLE);
		editText.setHint(hint);
		editText.setHintTextColor(hintTxtColor);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
		if(InputType.TYPE_CLASS_TEXT==inputType){
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}else if(InputType.TYPE_CLASS_NUMBER==inputType){
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// setFilters replaces any filters already on the edit box, so the length filter is the
		// only one set here; for example, txt_max_length 11 stops input at 11 characters.
		if(-1!=txtMaxLen){
			//设置限制输入长度
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(txtMaxLen)});
		}
		if(isSingleLine){
			editText.setSingleLine(true);
		}else {
			editText.setSingleLine(false);
		}
		// After the input type above, which setConnotEdit replaces.
		if(isConnotEdit){
			setConnotEdit();
		}
		if(null!=rightIcon){
			ivSelected.setImageDrawable(rightIcon);
		}
		// The listener field is read at click time, so a listener set later through
		// setRightTextClickListener still receives clicks; with none set, clicks are ignored.
		ivSelected.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null!=rightSelectedClickListener){
					rightSelectedClickListener.click(v);
				}
			}
		});
		typedArray.recycle();
	}

	/**
	 * 获取edit_text
	 */
	public EditText getEditTxt(){
		return editText;
	}

	/**
	 * 获取右边图片
	 */
	public ImageView getIvSelected(){
		return ivSelected;
	}

	/**
	 * 设置paddingtop
	 */
	public void setPaddingTop(int paddingTop){
		// Only the top padding changes; the current left, right and bottom paddings are passed
		// back unchanged.
		setPadding(getPaddingLeft(),paddingTop,getPaddingRight(),getPaddingBottom());
	}
	/**
	 * 设置不可编辑
	 */
	public void setConnotEdit(){
		// TYPE_NULL with focus turned off stops keyboard input; nothing here restores the earlier
		// input type, focusability or background.
		editText.setInputType(InputType.TYPE_NULL);
		editText.setFocusable(false);
		editText.setBackground(getResources().getDrawable(R.drawable.bg_round_conot_edit));
	}
	/**
	 * 设置红点是否显示
	 */
	public void setRedPointVisiable(int visibility){
		redPoint.setVisibility(visibility);
	}

	/**
	 * 更改tvLeftKey
	 */
	public void setTvLeftKeyTxt(String txt){
		tvLeftKey.setText(txt);
	}

	/**
	 * 更改tvLeftKeyColor
	 */
	public void setTvLeftKeyTxtColor(int color){
		tvLeftKey.setTextColor(color);
	}

	/**
	 * 设置编辑框文字
	 */
	public void setEditText(String txt){
		// Null is mapped to an empty string before setting the text.
		editText.setText(TextUtils.isEmpty(txt)?"":txt);
	}

	/**
	 * 获取编辑框文字
	 */
	public String getEditText(){
		// Always returns a non-null string, empty when the box has no text.
		return TextUtils.isEmpty(editText.getText().toString())?"":editText.getText().toString();
	}

	/**
	 * 右边图片按钮点击回调
	 */
	public interface IRighSelectedClickListener{
		void click(View view);
	}

	public void setRightTextClickListener(IRighSelectedClickListener listener){
		this.rightSelectedClickListener=listener;
	}

	public String getHint(){
		// Returns an empty string when no hint is set, otherwise the hint's text.
		return TextUtils.isEmpty(editText.getHint())?"":editText.getHint().toString();
	}
}
