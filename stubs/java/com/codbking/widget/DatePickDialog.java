// Replacement for codbking's DatePickDialog (not served by any registry): a date then a time
// picker from the start date on; 确定 hands the chosen moment to the listener.
package com.codbking.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.util.Calendar;
import java.util.Date;

public class DatePickDialog {
    private final Context context;
    private String title;
    private Date startDate = new Date();
    private int yearLimit;
    private OnSureLisener sureListener;
    private OnChangeLisener changeListener;

    public DatePickDialog(Context context) {
        this.context = context;
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * The type is ignored: the stub always asks for a date and then a time, while codbking's
     * dialog shows only the fields the type names.
     */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String format) {
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        changeListener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        sureListener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        DatePickerDialog date = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(year, month, day);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // The change listener fires once, just before the sure listener, whereas
                        // codbking's dialog calls it as the wheels turn.
                        if (changeListener != null) {
                            changeListener.onChanged(calendar.getTime());
                        }
                        if (sureListener != null) {
                            sureListener.onSure(calendar.getTime());
                        }
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        date.setTitle(title);
        date.getDatePicker().setMinDate(startDate.getTime());
        if (yearLimit > 0) {
            Calendar max = Calendar.getInstance();
            max.setTime(startDate);
            max.add(Calendar.YEAR, yearLimit);
            date.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        date.show();
    }
}
