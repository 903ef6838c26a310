/*
 * Dialog fragment that lets the user pick a date and reports it to a WebBrowser page by running a
 * JavaScript callback. The dialog starts at today's date, or at defaultDate if setDate was called
 * before it was shown. Nothing is reported unless setWebBrowser was called.
 */
package in.caltetor.yajan.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener{
    WebBrowser wb=null;
    String defaultDate=null;
    public void setWebBrowser(WebBrowser wb){
        this.wb=wb;
    }
    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current date as the default values for the picker
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        int dDay,dYear,dMonth;
        // The month is one-based in the string, so 1 becomes 0 to match Calendar's zero-based
        // months. Fewer than three parts, or non-numeric parts, throw while the dialog is created.
        if (defaultDate!=null){
            // defaultDate is "day/month/year"
            String dateArr[]=defaultDate.split("/");
            dYear=Integer.parseInt(dateArr[2]);
            dMonth=Integer.parseInt(dateArr[1]);;
            dDay=Integer.parseInt(dateArr[0]);;
            day=dDay;
            month=dMonth-1;
            year=dYear;
        }
        // Create a new instance of DatePickerDialog and return it
        return new android.app.DatePickerDialog(getActivity(), this, year, month, day);
    }

    public void onDateSet(DatePicker view, int year, int month, int day){
        if(wb!=null){
            wb.runJs("dev.control.callback._datePickerCallback('"+day+"','"+month+"','"+year+"')");
        }
    }

    /**
     * The dialog delivers a zero-based month, and it is sent unchanged, so choosing March sends
     * '2'. All three values reach the page as quoted strings.
     */
    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int day){
        if(wb!=null){
            wb.runJs("dev.control.callback._datePickerCallback('"+day+"','"+month+"','"+year+"')");
        }
    };

    /**
     * Expects day/month/year. The value is read only when the dialog is created, so it must be set
     * before the dialog is shown.
     */
    public void setDate(String format) {
        this.defaultDate=format;
    }
}
