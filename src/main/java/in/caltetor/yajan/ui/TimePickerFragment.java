/*
 * Dialog fragment that lets the user pick a time, starting at the current time, and reports the
 * choice to a WebBrowser page through a JavaScript callback. The dialog shows 24-hour mode when
 * the device setting uses it.
 */
package in.caltetor.yajan.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

    WebBrowser wb;
    public void setBrowser(WebBrowser b){
        this.wb=b;
    }
    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    /**
     * hour is 0 to 23 whatever the display mode, so 3 PM arrives as 15. Nothing is sent if
     * setBrowser was never called.
     */
    public void onTimeSet(TimePicker view, int hour, int minute) {
        if(wb!=null){
            wb.runJs("dev.control.callback._timePickerCallback('"+hour+"','"+minute+"')");
        }
    }
}
