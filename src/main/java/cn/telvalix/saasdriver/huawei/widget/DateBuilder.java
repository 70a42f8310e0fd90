/*
 * Sets up and shows a date or date-time picker. Builder collects the context, one of three string
 * formats, optional start, selected and end times as strings in that format, a dialog flag and a
 * callback. build parses those strings into calendars, calls KeyboardUtils.hideIme, configures a
 * TimePickerBuilder and shows it. When the user confirms, the chosen Date is formatted with the
 * same pattern and passed to the callback together with the Date itself.
 */
package cn.telvalix.saasdriver.huawei.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.telvalix.saasdriver.utils.KeyboardUtils;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateBuilder{
	/**
	 * Format codes: FORMAT_YMD uses yyyy-MM-dd, FORMAT_YMDHM uses yyyy-MM-dd HH:mm and
	 * FORMAT_YMDHMS uses yyyy-MM-dd HH:mm:ss, both for parsing input times and for formatting the
	 * result.
	 */
	protected static final int FORMAT_YMD=1;//格式
	protected static final int FORMAT_YMDHMS=2;
	protected static final int FORMAT_YMDHM=3;

	private int formatType=FORMAT_YMD;

	private String startTime;

	private String selectedTime;

	private String endTime;

	private Activity context;

	//是否弹窗展示
	private boolean isDialog=false;

	/**
	 * Private, so instances come only from Builder.
	 */
	private DateBuilder(){}

	public int getFormatType() {
		return formatType;
	}

	public void setFormatType(int formatType) {
		this.formatType = formatType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getSelectedTime() {
		return selectedTime;
	}

	public void setSelectedTime(String selectedTime) {
		this.selectedTime = selectedTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public boolean isDialog() {
		return isDialog;
	}

	public void setDialog(boolean dialog) {
		isDialog = dialog;
	}

	public static class Builder{
		/**
		 * Kept on the Builder, not on DateBuilder, and read by the picker's select listener when
		 * the user confirms.
		 */
		private CallBackListener callbackListener;//回调

		/**
		 * Each Builder owns its own formatters, used both for parsing the input strings and for
		 * formatting the selected date.
		 */
		private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

		private SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

		private SimpleDateFormat sdfYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

		private String TAG = DateBuilder.class.getSimpleName();

		private DateBuilder dateBuilder;

		public Builder(){
			dateBuilder=new DateBuilder();
		}


		public Builder context(Activity context){
			dateBuilder.setContext(context);
			return this;
		}

		public Builder formatYMD(){
			dateBuilder.setFormatType(DateBuilder.FORMAT_YMD);
			return this;
		}

		public Builder formatYMDHM(){
			dateBuilder.setFormatType(DateBuilder.FORMAT_YMDHM);
			return this;
		}

		public Builder formatYMDHMS(){
			dateBuilder.setFormatType(DateBuilder.FORMAT_YMDHMS);
			return this;
		}

		public Builder startTime(String startTime){
			dateBuilder.setStartTime(startTime);
			return this;
		}

		public Builder selectedTime(String selectedTime){
			dateBuilder.setSelectedTime(selectedTime);
			return this;
		}

		public Builder endTime(String endTime){
			dateBuilder.setEndTime(endTime);
			return this;
		}

		public Builder callbackListener(CallBackListener callbackListener){
			this.callbackListener =callbackListener;
			return this;
		}

		public Builder isDialog(boolean isDialog){
			dateBuilder.setDialog(isDialog);
			return this;
		}

		public DateBuilder build(){
			// The context set through context(...) is passed here and to the picker, so it must be
			// set before build.
			KeyboardUtils.hideIme(dateBuilder.getContext());
			Calendar startDate = Calendar.getInstance();
			Calendar selectedDate = Calendar.getInstance();
			Calendar endDate = Calendar.getInstance();
			// These current-time fields are read before startDate is changed below, so they still
			// hold the current time when used as the default selection.
			int year = startDate.get(Calendar.YEAR);
			int month = startDate.get(Calendar.MONTH);
			int day = startDate.get(Calendar.DAY_OF_MONTH);
			int hour = startDate.get(Calendar.HOUR_OF_DAY);
			int minute = startDate.get(Calendar.MINUTE);
			int second = startDate.get(Calendar.SECOND);

			String startTime = dateBuilder.getStartTime();

			String selectedTime = dateBuilder.getSelectedTime();

			String endTime = dateBuilder.getEndTime();

			// An empty start defaults to 2000-01-01 00:00:00; Calendar months are zero-based, so 0
			// is January. A string that fails to parse is only logged, leaving startDate at the
			// current time.
			if (TextUtils.isEmpty(startTime)) {
				startDate.set(2000, 0, 1,0,0,0);
			} else {
				if(dateBuilder.getFormatType()==FORMAT_YMD){
					try {
						Date date = sdfYMD.parse(startTime);
						startDate.setTime(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else if(dateBuilder.getFormatType()==FORMAT_YMDHM){
					try {
						Date date = sdfYMDHM.parse(startTime);
						startDate.setTime(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else if(dateBuilder.getFormatType()==FORMAT_YMDHMS){
					try {
						Date date = sdfYMDHMS.parse(startTime);
						startDate.setTime(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}

				}
			}
			// With no selected time, the picker opens at the current time if there is also no
			// start time, and otherwise at the start time; for example, start 2020-05-01 with no
			// selection opens on 2020-05-01.
			if (TextUtils.isEmpty(selectedTime)) {
				if(TextUtils.isEmpty(startTime)){
					selectedDate.set(year, month, day,hour,minute,second);
				}else {
					selectedDate.setTime(startDate.getTime());
				}
			} else {
				if(dateBuilder.getFormatType()==FORMAT_YMD){
					try {
						Date dateSelected = sdfYMD.parse(selectedTime);
						selectedDate.setTime(dateSelected);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else if(dateBuilder.getFormatType()==FORMAT_YMDHM){
					try {
						Date dateSelected = sdfYMDHM.parse(selectedTime);
						selectedDate.setTime(dateSelected);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else if(dateBuilder.getFormatType()==FORMAT_YMDHMS){
					try {
						Date dateSelected = sdfYMDHMS.parse(selectedTime);
						selectedDate.setTime(dateSelected);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

			}

			// An empty end defaults to 2050-01-01 00:00:00; as above, a parse failure leaves the
			// current time.
			if (TextUtils.isEmpty(endTime)) {
				endDate.set(2050, 0, 1,0,0,0);
			} else {
				if(dateBuilder.getFormatType()==FORMAT_YMD){
					try {
						Date dateEnd = sdfYMD.parse(endTime);
						endDate.setTime(dateEnd);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else if(dateBuilder.getFormatType()==FORMAT_YMDHM){
					try {
						Date dateEnd = sdfYMDHM.parse(endTime);
						endDate.setTime(dateEnd);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else if(dateBuilder.getFormatType()==FORMAT_YMDHMS){
					try {
						Date dateEnd = sdfYMDHMS.parse(endTime);
						endDate.setTime(dateEnd);
					} catch (ParseException e) {
						e.printStackTrace();
					}

				}
			}

			TimePickerBuilder timePickerView = new TimePickerBuilder(dateBuilder.getContext(), new OnTimeSelectListener() {

				@Override
				public void onTimeSelect(Date date, View v) {
					// Formats with the same pattern used for the inputs, so FORMAT_YMDHM gives a
					// string like 2021-03-04 09:30; with no callback set, the selection is
					// dropped.
					if(dateBuilder.getFormatType()==FORMAT_YMD){
						if(null!=callbackListener){
							callbackListener.callback(sdfYMD.format(date),date);
						}

					}else if(dateBuilder.getFormatType()==FORMAT_YMDHM){
						if(null!=callbackListener){
							callbackListener.callback(sdfYMDHM.format(date),date);
						}

					}else if(dateBuilder.getFormatType()==FORMAT_YMDHMS){
						if(null!=callbackListener){
							callbackListener.callback(sdfYMDHMS.format(date),date);
						}

					}
				}
			});
			// The six flags are year, month, day, hour, minute and second. The date columns always
			// show, hour and minute show for both time formats, and seconds show only for
			// FORMAT_YMDHMS.
			timePickerView
					// 设置年月日时分秒的显示与否，默认全部显示
					.setType(new boolean[]{true, true, true,
							dateBuilder.getFormatType()==FORMAT_YMD?false:true,
							dateBuilder.getFormatType()==FORMAT_YMD?false:true,
							dateBuilder.getFormatType()==FORMAT_YMDHMS}).
					setMinuteSpacing(1).setCancelText("取消").
					setSubmitText("确定").
					setContentTextSize(18).
					setTitleSize(17).
					setCancelColor(0xff999999).//确定取消按钮文字颜色
					setSubmitColor(0xff0db592).
					setSubCalSize(16).// 确定取消按钮文字大小
					setOutSideCancelable(true). // 点击屏幕，点在控件外部范围时，是否取消显示
					isCyclic(false)//是否循环滚动
					.setTitleColor(0xff333333).setTitleBgColor(0xfff5f5f5).setDividerColor(0xffcccccc)
					.setTextColorCenter(0xff555555).setLineSpacingMultiplier(2.2f)//行间距
					.setTextColorOut(0xff888888).
					setBgColor(0xffffffff).
					setDate(selectedDate).// 如果不设置的话，默认是系统时间
					setRangDate(startDate, endDate).// 起始终止年月日设定
					setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).//用来显示中间选中item的label是否显示,显示在后面
					isDialog(dateBuilder.isDialog);// 是否显示为对话框样式
			// Shows the picker immediately; the returned DateBuilder holds the settings only and
			// does not control the picker.
			timePickerView.build().show();
			return dateBuilder;
		}
		public interface CallBackListener{
			/**
			 * 回调
			 * @param dateStr 选择日期
			 * @param date Date
			 */
			void callback(String dateStr,Date date);
		}

	}
}
