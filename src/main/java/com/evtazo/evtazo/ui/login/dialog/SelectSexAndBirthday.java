/*
 * Shows a non-cancelable dialog where the user picks a sex and a birth date on three wheels, then
 * passes both to a listener on confirm. init fills the year list and wires each wheel's selection
 * callback. Choosing a year rebuilds the month and day lists, and choosing a month rebuilds the
 * day list. Each rebuild resets the dependent wheels and selections to the first entry. The picks
 * live in fields shared by the callbacks and the confirm click, which refuses to proceed until a
 * sex row has been tapped.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evtazo.evtazo.base.BaseDialog;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectSexAndBirthday extends BaseDialog {

    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.ll_selectMan)
    LinearLayout llSelectMan;
    @BindView(R.id.ll_selectWoman)
    LinearLayout llSelectWoman;
    @BindView(R.id.wl_year)
    WheelView wlYear;
    @BindView(R.id.wl_month)
    WheelView wlMonth;
    @BindView(R.id.wl_day)
    WheelView wlDay;

    /**
     * Wheel items as strings, read back by index in the callbacks; the month and day lists are
     * refilled in place and then wrapped in a new adapter.
     */
    private ArrayList<String> mYearItems = new ArrayList<>();
    private ArrayList<String> mMonthItems = new ArrayList<>();
    private ArrayList<String> mDayItems = new ArrayList<>();

    private Calendar curCalendar;
    private int curYear;//当前年
    private int curMonth;//当前月
    private int curDay;//当前日

    /**
     * Month and day are 1-based; selectSex stays -1 until a sex row is tapped, and confirm treats
     * -1 as nothing chosen.
     */
    private Integer selectYear = 1, selectMonth = 1, selectDay = 1, selectSex = -1;
    @BindView(R.id.cb_selectMan)
    CheckBox cb_selectMan;
    @BindView(R.id.cb_selectWoman)
    CheckBox cb_selectWoman;

    OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_sex_and_birthday;
    }

    @Override
    public void init() {

        curCalendar = Calendar.getInstance();//获取当前日期
        curYear = curCalendar.get(Calendar.YEAR);//获取年
        curMonth = curCalendar.get(Calendar.MONTH) + 1;//获取月份
        curDay = curCalendar.get(Calendar.DAY_OF_MONTH);//获取日
        Log.i("AAA", "今天是" + curCalendar.get(Calendar.YEAR) + "年" + (curCalendar.get(Calendar.MONTH) + 1) + "月有" + curCalendar.get(Calendar.DAY_OF_MONTH) + "天");

        // Years run from 1960 to curYear - 18 inclusive, so the list holds curYear - 18 - 1960 + 1
        // entries.
        for (int year = 1960; year <= curYear - 18; year++) {
            mYearItems.add(year + "");
        }

        selectYear = curYear - 18;

        // Lists are filled for the starting year and month 1 before the adapters below wrap them.
        formatMonthData(selectYear);
        formatDayData(selectYear, 1);

        wlYear.setCyclic(false);
        wlYear.setAdapter(new ArrayWheelAdapter<String>(mYearItems));
        wlYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectYear = Integer.valueOf(mYearItems.get(index));

                // Snapping month and day back to their first item keeps the selections on entries
                // that exist in the new lists, so an earlier day 31 cannot carry into a shorter
                // month.
                formatMonthData(selectYear);
                formatDayData(selectYear, 1);
                wlMonth.setCurrentItem(0);
                wlDay.setCurrentItem(0);
                selectMonth = 1;
                selectDay = 1;
                Log.i("AAA", "onItemSelected: selectYear=" + selectYear + " selectMonth=" + selectMonth + " selectDay=" + selectDay);
            }
        });

        wlMonth.setCyclic(false);
        wlMonth.setAdapter(new ArrayWheelAdapter<String>(mMonthItems));
        wlMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectMonth = Integer.valueOf(mMonthItems.get(index));
                // Only the day list depends on the month; it is rebuilt with the year already
                // chosen, and the day resets to 1 for the same reason.
                formatDayData(selectYear, selectMonth);
                wlDay.setCurrentItem(0);
                selectDay = 1;
                Log.i("AAA", "onItemSelected: selectYear=" + selectYear + " selectMonth=" + selectMonth + " selectDay=" + selectDay);
            }
        });

        wlDay.setCyclic(false);
        wlDay.setAdapter(new ArrayWheelAdapter<String>(mDayItems));
        wlDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectDay = Integer.valueOf(mDayItems.get(index));
                Log.i("AAA", "onItemSelected: selectYear=" + selectYear + " selectMonth=" + selectMonth + " selectDay=" + selectDay);
            }
        });

        // Puts each wheel on the item matching the initial selectYear, selectMonth and selectDay.
        wlYear.setCurrentItem(mYearItems.size() - 1);
        wlMonth.setCurrentItem(0);
        wlDay.setCurrentItem(0);

        Log.i("AAA", "onItemSelected: selectYear=" + selectYear + " selectMonth=" + selectMonth + " selectDay=" + selectDay);
    }

    /**
     * A row tap checks its box, clears the other and records 0 for the man row or 1 for the woman
     * row; confirm toasts and stays open while selectSex is -1, otherwise reports the picks and
     * dismisses.
     */
    @OnClick({R.id.ll_selectMan, R.id.ll_selectWoman, com.eryuyin.lovers.R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selectMan:
                cb_selectMan.setChecked(true);
                cb_selectWoman.setChecked(false);
                selectSex = 0;
                break;
            case R.id.ll_selectWoman:
                cb_selectMan.setChecked(false);
                cb_selectWoman.setChecked(true);
                selectSex = 1;
                break;
            case com.eryuyin.lovers.R.id.tv_confirm:
                if (selectSex == -1) {
                    Toast.makeText(getActivity(), "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null)
                    listener.onConfirm(selectSex, selectYear, selectMonth, selectDay);
                dismissDialog();
                break;
        }
    }

    /**
     * Offers months 1 to 12, or only up to curMonth for the current year; when wlMonth is not
     * bound yet it fills the list and leaves the wheel alone.
     */
    public void formatMonthData(int selectYear) {
        mMonthItems.removeAll(mMonthItems);
        //如果年份等于当前年份，月份小于当前月份
        if (selectYear == curYear) {
            for (int year = 1; year <= curMonth; year++) {
                mMonthItems.add(year + "");
            }
        } else {
            for (int year = 1; year <= 12; year++) {
                mMonthItems.add(year + "");
            }
        }
        if (wlMonth == null) {
            return;
        }
        wlMonth.setAdapter(new ArrayWheelAdapter<String>(mMonthItems));
    }

    public void formatDayData(int selectYear, int selectMonth) {
        mDayItems.removeAll(mDayItems);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based but selectMonth is 1-based, so this asks for day 0 of the
        // following month, which rolls back to the last day of selectMonth; selectMonth 2 targets
        // March day 0, giving 28 or 29.
        calendar.set(selectYear, selectMonth, 0);//设置年月日，其中day指定为0，那么指定月份所在月的最后一天，及收获总天数
        int maxDate = calendar.get(Calendar.DAY_OF_MONTH);//获取日
        //同年同月
        if (selectYear == curYear && selectMonth == curMonth) {
            for (int year = 1; year <= curDay; year++) {
                mDayItems.add(year + "");
            }
        } else {
            for (int year = 1; year <= maxDate; year++) {
                mDayItems.add(year + "");
            }
        }
        wlDay.setAdapter(new ArrayWheelAdapter<String>(mDayItems));
    }

    @Override
    public void onResume() {
        super.onResume();
        width(0.0, 1, 0, 80);
    }

    @Override
    public int setStyle() {
        return STYLE_NORMAL;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    /**
     * Receives sex as 0 or 1, the full year, and a 1-based month and day.
     */
    public interface OnConfirmListener {
        void onConfirm(int sex, int year, int month, int day);
    }
}
