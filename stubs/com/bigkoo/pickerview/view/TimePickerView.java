// Stand-in for PickerView's TimePickerView: not served by Maven Central; a small working
// replacement written from this project's callers. show() opens an AlertDialog with an
// android.widget.DatePicker (plus a TimePicker when hours/minutes are asked for), limited to the
// range date; changes go to OnTimeSelectChangeListener, the OK button to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final TimePickerBuilder options;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        Calendar start = options.date != null ? options.date : Calendar.getInstance();
        int y = start.get(Calendar.YEAR);
        int m = start.get(Calendar.MONTH);
        int d = start.get(Calendar.DAY_OF_MONTH);
        if (datePicker.getYear() != y || datePicker.getMonth() != m || datePicker.getDayOfMonth() != d) {
            datePicker.updateDate(y, m, d);
        }
        if (timePicker != null) {
            timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(start.get(Calendar.MINUTE));
        }
        dialog.show();
        if (!options.dialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The date the picker fields show now. */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return c.getTime();
    }

    private AlertDialog createDialog() {
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(options.context);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        Calendar start = options.date != null ? options.date : Calendar.getInstance();
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                (view, y, m, d) -> notifyChanged());
        root.addView(datePicker);
        // Only the hour and minute flags of the type array are read here, so the date fields
        // always show in full and seconds are never offered, unlike the real PickerView, which
        // shows only the columns whose flags are true.
        boolean[] type = options.type;
        if (type != null && type.length > 4 && (type[3] || type[4])) {
            timePicker = new TimePicker(options.context);
            timePicker.setIs24HourView(true);
            timePicker.setOnTimeChangedListener((view, h, min) -> notifyChanged());
            root.addView(timePicker);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(options.context)
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (options.timeSelectListener != null) {
                        options.timeSelectListener.onTimeSelect(getSelectedDate(), datePicker);
                    }
                });
        if (options.titleText != null) {
            b.setTitle(options.titleText);
        }
        return b.create();
    }

    private void notifyChanged() {
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getSelectedDate());
        }
    }
}
