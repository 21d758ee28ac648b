package in.dortaren.dortaren.utility;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtility {

    /**
     * Each pair of spaces becomes one and the ends are trimmed before parsing, so three spaces
     * still leave two. Returns null if parsing fails, using the default locale.
     */
    public static Date stringToDate(String sDate,String patternStr){

        Date date=null;
        try {
            String pattern=sDate.replace("  "," ").trim();
            SimpleDateFormat simpleDate =  new SimpleDateFormat(patternStr);
            date = simpleDate.parse(pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Accepts only dd-MM-yyyy with English rules. Any failure is logged and yields null.
     */
    public static Date stringToDate(String sDate){
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date date = format.parse(sDate);
            System.out.println(date);
            return date;
        }
        catch(Exception e)
        {
            Log.e("StringToDate-: ",e.getMessage());
            return null;
         }
    }

    public static String dateToString(Date date,String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * count may be negative to move back. Calendar carries over month and year, so day 31 plus 1
     * becomes day 1 of the next month.
     */
    public static Date getNextDate(Date selectedDate,int count){

        Calendar c = Calendar.getInstance();
        c.setTime(selectedDate);
        // manipulate date
        Log.e("OLD DAY--->",""+c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.DAY_OF_MONTH, count);
        Log.e("NEW DAY--->",""+c.get(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }



    /**
     *  This function takes time in 24hr format i.e 13:28:40
     *  and converts it to 12 hr format with a leading space i.e " 01:28 PM"
     *
     *  @return 12 hr string of time, or null if the input can't be parsed
     * */
    public static String timeFrom24To12(String rawInputTime){
        try {
            // "H" accepts one or two hour digits, so "9:05:00" parses; seconds are required.
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss");
            Date dt;
            dt = sdf.parse(rawInputTime);
            // The AM/PM text follows the default locale.
            return new SimpleDateFormat(" hh:mm a").format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
