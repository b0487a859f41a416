/*
 * A full-screen PopupWindow holding year, month, day, hour and minute wheels. It is built from a
 * Builder whose values are copied into fields before any view exists. initDate turns the optional
 * start text into year, month, day, hour and minute, and clamps the year into range. initView
 * builds the wheel adapters, selects those values and hides the day or time wheels as configured.
 * Changing the year or month rebuilds the day wheel for that month's length. Confirm reads the
 * wheels, reports through the listener and slides the panel out. The window itself closes only
 * when that slide ends.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.wheelview.OnWheelChangedListener;
import com.telmevik.kuaims.mywidget.wheelview.WheelView;
import com.telmevik.kuaims.mywidget.wheelview.adapter.AbstractWheelTextAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择器：从底部滑出的年、月（可选日、时、分）滚轮。
 * <p>
 * 确定时回调 onDatePickCompleted(year, month, day, time, dateDesc)：month 从 1 开始，
 * time 为 "HH:mm"，dateDesc 为 "yyyy-MM-dd HH:mm"。不显示的日按初始日期（超出当月天数时取月末），
 * 不显示的时分按 00:00。
 */
public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {

    /**
     * The full-screen root view. Taps on it outside the picker panel close the popup.
     */
    public View contentView;
    /**
     * The bottom panel that slides in and out. It has a click listener that onClick ignores, so
     * taps on the panel never reach the root's close handling.
     */
    public View pickerContainerV;
    private Button btnCancel;
    private Button btnConfirm;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;

    private Context mContext;
    private OnDatePickedListener mListener;
    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextSize;
    private int viewTextSize;
    private int minYear;
    private int maxYear;
    private boolean showDay;
    private boolean showTime;
    /**
     * The start date text from the Builder, read only by initDate.
     */
    private String dateChose;

    /** 初始的年月日时分 */
    private int initYear;
    private int initMonth;
    private int initDay;
    private int initHour;
    private int initMinute;

    /**
     * 选择完成的回调
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String time, String dateDesc);
    }

    public static class Builder {
        // 必须要传的参数
        private Context context;
        private OnDatePickedListener listener;
        // 可以不传的参数，有默认值
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;
        private int viewTextSize = 16;
        private int minYear = 1900;
        /**
         * By default the range ends one year past the year in which the Builder was created.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private boolean showDay = false;
        private boolean showTime = false;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public Builder showTime(boolean showTime) {
            this.showTime = showTime;
            return this;
        }

        /**
         * 初始日期，"yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"；为空或无法解析时用当前时间
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    public DatePickerPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextSize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        this.minYear = builder.minYear;
        this.maxYear = builder.maxYear;
        this.showDay = builder.showDay;
        this.showTime = builder.showTime;
        this.dateChose = builder.dateChose;
        // initDate must run first, because initView reads the init values and minYear to select
        // the wheel items.
        initDate();
        initView();
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateChose)) {
            // Text longer than 10 characters is parsed with a time; otherwise only the date is
            // parsed, which leaves the hour and minute at 00:00.
            String pattern = dateChose.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather
                // than fail. On a ParseException the calendar keeps the current time.
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(dateChose));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        initYear = calendar.get(Calendar.YEAR);
        initMonth = calendar.get(Calendar.MONTH) + 1;
        initDay = calendar.get(Calendar.DAY_OF_MONTH);
        initHour = calendar.get(Calendar.HOUR_OF_DAY);
        initMinute = calendar.get(Calendar.MINUTE);
        // 初始年份落在 minYear 到 maxYear 之间
        if (initYear < minYear) {
            initYear = minYear;
        }
        if (initYear > maxYear) {
            initYear = maxYear;
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_date_picker, null);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        wvYear = (WheelView) contentView.findViewById(R.id.wv_year);
        wvMonth = (WheelView) contentView.findViewById(R.id.wv_month);
        wvDay = (WheelView) contentView.findViewById(R.id.wv_day);
        wvHour = (WheelView) contentView.findViewById(R.id.wv_hour);
        wvMinute = (WheelView) contentView.findViewById(R.id.wv_minute);

        btnCancel.setText(textCancel);
        btnConfirm.setText(textConfirm);
        btnCancel.setTextColor(colorCancel);
        btnConfirm.setTextColor(colorConfirm);
        btnCancel.setTextSize(btnTextSize);
        btnConfirm.setTextSize(btnTextSize);

        wvYear.setViewAdapter(new NumberWheelAdapter(mContext, minYear, maxYear, "%d年", viewTextSize));
        // Wheel indexes are offsets from each wheel's first value. The year index is year -
        // minYear, the month index is month - 1, and the hour and minute indexes equal the values
        // themselves.
        wvYear.setCurrentItem(initYear - minYear);
        wvMonth.setViewAdapter(new NumberWheelAdapter(mContext, 1, 12, "%d月", viewTextSize));
        wvMonth.setCurrentItem(initMonth - 1);
        wvDay.setViewAdapter(new NumberWheelAdapter(mContext, 1, daysOf(initYear, initMonth), "%d日", viewTextSize));
        // A start day past the month's length selects the last day. For example, day 31 in a
        // 30-day month selects index 29.
        wvDay.setCurrentItem(Math.min(initDay, daysOf(initYear, initMonth)) - 1);
        wvHour.setViewAdapter(new NumberWheelAdapter(mContext, 0, 23, "%02d时", viewTextSize));
        wvHour.setCurrentItem(initHour);
        wvMinute.setViewAdapter(new NumberWheelAdapter(mContext, 0, 59, "%02d分", viewTextSize));
        wvMinute.setCurrentItem(initMinute);
        // The hour and minute wheels wrap around. The year, month and day wheels stop at their
        // ends.
        wvHour.setCyclic(true);
        wvMinute.setCyclic(true);

        // Hidden wheels still hold values, but onClick ignores them. It uses the start day and
        // 00:00 instead.
        wvDay.setVisibility(showDay ? View.VISIBLE : View.GONE);
        wvHour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        wvMinute.setVisibility(showTime ? View.VISIBLE : View.GONE);

        // 年或月变了，日的行数跟着当月天数变
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Keeps the chosen day where possible and clamps it to the new month's length. For
                // example, day 31 becomes 28 or 29 when the month changes to February.
                int day = wvDay.getCurrentItem() + 1;
                int days = daysOf(getYear(), getMonth());
                wvDay.setViewAdapter(new NumberWheelAdapter(mContext, 1, days, "%d日", viewTextSize));
                wvDay.setCurrentItem(Math.min(day, days) - 1);
            }
        };
        // The listener is registered on both wheels because a month's length depends on the month
        // and, for February, on the year.
        wvYear.addChangingListener(monthListener);
        wvMonth.addChangingListener(monthListener);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        pickerContainerV.setOnClickListener(this);
        contentView.setOnClickListener(this);

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        // The window covers the whole screen, so taps outside the panel land on contentView and
        // are handled in onClick.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int getYear() {
        // Reverses the index mapping used in initView.
        return minYear + wvYear.getCurrentItem();
    }

    private int getMonth() {
        return wvMonth.getCurrentItem() + 1;
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only year and month decide the result.
        // getActualMaximum then gives 28 to 31, counting leap years.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void showPopWin(Activity activity) {
        // A null activity does nothing. Otherwise the window is shown at the bottom, and the panel
        // slides up over 400 ms from one own-height below its place.
        if (activity != null) {
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * dismiss() runs only when the slide-out ends, so the window stays up during those 400 ms.
     */
    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm) {
            int year = getYear();
            int month = getMonth();
            // When the day wheel is hidden, the start day is used, clamped to the chosen month.
            // For example, start day 31 with month 4 gives 30.
            int day = showDay ? wvDay.getCurrentItem() + 1 : Math.min(initDay, daysOf(year, month));
            int hour = showTime ? wvHour.getCurrentItem() : 0;
            int minute = showTime ? wvMinute.getCurrentItem() : 0;
            // Both strings zero-pad every field; for example, hour 9 and minute 7 give 09:07.
            // dateDesc is the padded date, a space, and this time.
            String time = String.format(Locale.CHINA, "%02d:%02d", hour, minute);
            String dateDesc = String.format(Locale.CHINA, "%04d-%02d-%02d ", year, month, day) + time;
            // The listener is called without a null check, so the Builder must be given a non-null
            // listener.
            mListener.onDatePickCompleted(year, month, day, time, dateDesc);
            dismissPopWin();
            // Each control disables itself after its first tap. A disabled view gets no further
            // clicks, so a second tap during the 400 ms slide cannot report or dismiss again.
            btnConfirm.setEnabled(false);
        } else if (v == btnCancel) {
            dismissPopWin();
            btnCancel.setEnabled(false);
        } else if (v == contentView) {
            dismissPopWin();
            contentView.setEnabled(false);
        }
    }

    /**
     * min 到 max 的数字滚轮适配器
     */
    private static class NumberWheelAdapter extends AbstractWheelTextAdapter {
        private int min;
        private int max;
        private String format;

        NumberWheelAdapter(Context context, int min, int max, String format, int textSize) {
            super(context);
            this.min = min;
            this.max = max;
            this.format = format;
            setTextSize(textSize);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Index 0 shows min. For example, with format %02d, min 0 and index 5, the text starts
            // with 05.
            return String.format(Locale.CHINA, format, min + index);
        }

        @Override
        public int getItemsCount() {
            // The range includes both ends, so 1 to 12 gives 12 items.
            return max - min + 1;
        }
    }
}
