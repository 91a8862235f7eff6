/*
 * A SmartRefreshLayout subclass whose static initializer registers a global default header
 * creator. Once this class is loaded, layouts without a header of their own get the settings below
 * and a MyImgRefreshLayout header. DynamicTimeFormat is a SimpleDateFormat that first formats the
 * year, month-day and time as three space-separated parts. It then rebuilds them relative to now,
 * as a plain time, yesterday, the day before, a weekday name or a full date, with a time-of-day
 * word before the time. Last, it wraps the result in a header pattern.
 */
package cn.torrerio.baselibs.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.torrerio.baselibs.R;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MySwipeRefreshLayout extends SmartRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static {
        //设置全局默认Header 样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The creator runs once for each layout that needs a default header, so these
                // settings are applied to each such layout.
                layout.setPrimaryColorsId(R.color.transparent,
                    R.color.Black_transparent_black_percent_30);//全局设置主题颜色
                // Content touches are blocked while refreshing or loading, and overscroll bounce
                // and drag are turned off.
                layout.setDisableContentWhenRefresh(true);
                layout.setDisableContentWhenLoading(true);
                layout.setEnableOverScrollBounce(false);
                layout.setEnableOverScrollDrag(false);
                ClassicsHeader header = new ClassicsHeader(context);
                header.setFinishDuration(100);
                header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
                // The header actually returned is the image header, which supplies its own view
                // and animations.
                return new MyImgRefreshLayout(context);
            }
        });
    }

    /**
     * The three pattern parts are joined with single spaces so that format() can split its output
     * back into year, date and time. A pattern that produces spaces itself would shift those
     * parts.
     */
    public static class DynamicTimeFormat extends SimpleDateFormat {

        /**
         * A String.format pattern with one %s that receives the relative date text. The default
         * "%s" returns that text unchanged.
         */
        private String mFormat = "%s";//更新时间显示格式可改
        private static Locale locale = Locale.CHINA;
        private static String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        /**
         * Indexed by format(): 0 for hour 12, 1 for hours 0 to 5, 2 for 6 to 11, 3 for 13 to 17, 4
         * for 18 to 23.
         */
        private static String[] moments = new String[]{"中午", "凌晨", "早上", "下午", "晚上"};//时间分段处理

        public DynamicTimeFormat(String year, String date, String time) {
            super(String.format(locale, "%s %s %s", year, date, time), locale);
        }

        public DynamicTimeFormat() {
            // The header becomes "%s". The year, date and time patterns give the year, month-day
            // and time, so temp[0], temp[1] and temp[2] hold those parts.
            this("%s", "yyyy年", "M月d日", "HH:mm");
        }

        /**
         * The header becomes the outer pattern; the creator passes a pattern with one %s.
         */
        public DynamicTimeFormat(String header) {
            this();
            mFormat = header;
        }

        public DynamicTimeFormat(String header, String year, String date, String time) {
            this(year, date, time);
            mFormat = header;
        }

        @Override
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
            // super.format sets the inherited calendar field to the date being formatted, so the
            // hour and date fields are read from it afterwards.
            StringBuffer sb = super.format(date, toAppendTo, fieldPosition);
            Calendar outCalendar = this.calendar;
            Calendar nowCalendar = Calendar.getInstance();
            int hour = outCalendar.get(Calendar.HOUR_OF_DAY);
            String[] temp = sb.toString().split(" ");
            {//细化时间信息
                String time = temp[2];
                String moment = moments[1];
                // hour / 6 + 1 picks the slot. For example, hour 14 gives 14 / 6 = 2 and index 3,
                // and hour 20 gives 3 and index 4. Hours 0 to 5 keep index 1.
                if (hour == 12) {
                    moment = moments[0];
                } else if (hour / 6 >= 1) {
                    moment = moments[hour / 6 + 1];
                }
                time = moment + " " + time;
                temp[2] = time;
            }
            {
                String c = " ";
                sb.delete(0, sb.length());
                String day = temp[1], time = temp[2];
                boolean isToYear = nowCalendar.get(Calendar.YEAR) == outCalendar.get(Calendar.YEAR);
                if (isToYear) {//同年
                    boolean isToMonth = nowCalendar.get(Calendar.MONTH) == outCalendar.get(Calendar.MONTH);
                    if (isToMonth) {//同月
                        // Inside the same month, the difference in day of month decides between
                        // today, yesterday, the day before and a weekday name.
                        switch (nowCalendar.get(Calendar.DAY_OF_MONTH) - outCalendar.get(Calendar.DAY_OF_MONTH)) {
                            case 0://同天
                                sb.append(time);
                                break;
                            case 1://昨天
                                sb.append("昨天 ").append(time);
                                break;
                            case 2://前天
                                sb.append("前天").append(c).append(time);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6://同周
                                // When the date is not in the same week, there is no break, so
                                // control falls through to default and prints the full month-day.
                                boolean isToWeek = nowCalendar.get(Calendar.WEEK_OF_MONTH) == outCalendar.get(Calendar.WEEK_OF_MONTH);
                                if (isToWeek) {//同周
                                    int index = outCalendar.get(Calendar.DAY_OF_WEEK);
                                    if (index == Calendar.SUNDAY) {
                                        sb.append(day).append(c).append(time);
                                    } else {
                                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                                        // index - 1 maps straight into weeks. Sunday is handled
                                        // above.
                                        sb.append(weeks[index - 1]).append(c).append(time);
                                    }
                                    break;
                                }
                            default:
                                sb.append(day).append(c).append(time);
                                break;
                        }
                    } else {
                        sb.append(day).append(c).append(time);
                    }
                } else {
                    // In another year, the year part is put directly before the month-day with no
                    // space.
                    sb.append(temp[0]).append(day).append(c).append(time);
                }
            }
            // The wrapped text is appended after the plain text, and then the first pLen
            // characters are deleted, so the same buffer ends up holding only the wrapped result.
            int pLen = sb.length();
            sb.append(String.format(Locale.CHINA, mFormat, sb.toString()));
            sb.delete(0, pLen);
            return sb;
        }
    }

}
