/*
 * Static and instance helpers that turn epoch seconds or milliseconds into formatted date strings,
 * parse formatted strings back into epoch seconds, name weekdays in Chinese, and build chat-style
 * relative time labels. Most seconds-based helpers parse the text with Integer.parseInt and
 * multiply by 1000L to get the millisecond Date. Each helper builds its own SimpleDateFormat or
 * Calendar per call instead of sharing one. All of them use the default time zone, and patterns
 * built without a Locale use the default locale. getNewChatTime chooses among getTime,
 * getYearTime, getHourAndMin and dayNames by comparing the timestamp's year, month, day and week
 * with the current time.
 */
package com.ixvera.yonghezhihui.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class AppDate {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0 and Saturday (7) to
     * index 6.
     */
    static String[] dayNames = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	
	public static String getTodayDateTime() {
		// Gives the current time to the minute, formatted with the device locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.getDefault());
		return format.format(new Date());
	}

	public String data(String s) {
		// Parses text in the Chinese-labelled pattern and returns epoch seconds as a string.
		// getTime() gives milliseconds, and the first 10 characters are kept. For example,
		// 1700000000123 becomes "1700000000". This equals dividing by 1000 only while the
		// millisecond value has exactly 13 digits. A parse failure or a too-short value leaves
		// null.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒",
				Locale.CHINA);
		String datetime = null;
		try {
			datetime = String.valueOf(format.parse(s).getTime()).substring(0,
					10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datetime;
	}
	public static String getTodayDateTimes() {
		// Gives month and day with Chinese labels and no year.
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日",
				Locale.getDefault());
		return format.format(new Date());
	}
	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public static String getToday() {
		Date d = new Date();
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		// 设置时间为当前时间
		c.add(Calendar.DATE, 0);
		// The add of 0 days above leaves the current moment unchanged. The pattern then drops the
		// time of day.
		Date date = c.getTime();
		// 进行装换
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);

	}
	
	public static String getTomorrow() {
		Date d = new Date();
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		// 设置时间为当前时间+1天
		c.add(Calendar.DATE, 1);
		Date tomorrow = c.getTime();
		// 进行装换
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(tomorrow);

	}
	
	public static String getAfterTomorrow() {
		Date d = new Date();
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		// 设置时间为当前时间+2天
		c.add(Calendar.DATE, 2);
		Date date = c.getTime();
		// 进行装换
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);

	}
	
	public static String getCurrentTime_Today() {
		Date d = new Date();
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		// 设置时间为当前时间
		c.add(Calendar.DATE, 0);
		Date date = c.getTime();
		// 进行装换
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
		
	}
	
	
	public static long dataOne(String s) {
		// Returns epoch seconds as a long, using the same 10-character truncation as data. If
		// parsing fails, datetime stays null and Long.parseLong(null) throws
		// NumberFormatException.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		String datetime = null;
		try {
			datetime = String.valueOf(format.parse(s).getTime()).substring(0,
					10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return Long.parseLong(datetime);
	}
	public static String getTimestamp(String time, String format) {
		// A pattern-driven form of data. An invalid pattern throws from this constructor, which
		// sits outside the try. A text that does not parse returns null.
		SimpleDateFormat formatter = new SimpleDateFormat(format,
				Locale.CHINA);
		String timestamp = null;
		try {
			timestamp = String.valueOf(formatter.parse(time).getTime())
					.substring(0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timestamp;
	}
	
    /**
     * seconds is epoch seconds. Integer.parseInt throws for non-digits or values above 2147483647,
     * and so does every helper here that calls it. i * 1000L is computed as a long, so the
     * multiplication itself cannot overflow.
     */
    public static String times(String seconds){
    	 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	  int   i = Integer.parseInt(seconds);
    	  String  time = format.format(new Date(i * 1000L)); 
    	return time;
	}
    
    public static String timedate(String seconds){
    	// Any failure, such as non-digit input, returns the input unchanged, so "abc" comes back
    	// as "abc". Note the two spaces between date and time.
    	try {
			 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
			 int   i = Integer.parseInt(seconds);
			 String  time = format.format(new Date(i * 1000L)); 
			 return time;
		} catch (Exception e) {
			e.printStackTrace();
			return seconds;
		}
    }
    
    public static String timedate2(String seconds){
    	try {
			 // Same fallback as timedate, but without the year and with a dot between month and
			 // day.
			 SimpleDateFormat format = new SimpleDateFormat("MM.dd  HH:mm");
			 int   i = Integer.parseInt(seconds);
			 String  time = format.format(new Date(i * 1000L)); 
			 return time;
		} catch (Exception e) {
			e.printStackTrace();
			return seconds;
		}
    }
    
    public static String change(int count){
    	int hour;
    	int minute;
    	int last;
    	    // Example: 3725 gives remainder 125, hour 1, minute 2 and last 5, so the result is
    	    // "01:02:05". Below 3600 the hour is 0, so 125 gives "00:02:05". In every branch,
    	    // minute and last equal remainder/60 and remainder%60.
    	    int remainder=count%3600;
    	    if(count>=3600){
    	    	hour=count/3600;
    	    	if(remainder!=0){
    	    		if(remainder>=60){
    	    			minute = remainder/60;
    	    			last = remainder%60;
    	    		}else{
    	    			minute=0;
    	    			last=remainder;
    	    		}
    	    	}else{
    	    		minute=0;
    	    		last=0;
    	    	}
    	    	
    	    	
    	    }else{
    	    	hour=0;
    	    	minute = count/60;
    	    	last = count%60;
    	    }
    	   
    	    

    	// Each field below 10 gets a leading "0". Hours of 10 or more print all their digits, so
    	// 36000 gives "10:00:00".
    	if(hour<10){
			if(minute<10){
				if(last<10){
					return "0"+hour+":0"+minute+":0"+last;
				}else{
					return "0"+hour+":0"+minute+":"+last;
				}
			}else{
				if(last<10){
					return "0"+hour+":"+minute+":0"+last;
				}else{
					return "0"+hour+":"+minute+":"+last;
				}
			}
    		
    	}else{
    		if(minute<10){
				if(last<10){
					return ""+hour+":0"+minute+":0"+last;
				}else{
					return ""+hour+":0"+minute+":"+last;
				}
			}else{
				if(last<10){
					return ""+hour+":"+minute+":0"+last;
				}else{
					return ""+hour+":"+minute+":"+last;
				}
			}
    	}
    }
    
    public static String timet(String seconds){
    	 // Date only, separated by dots.
    	 SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    	  int   i = Integer.parseInt(seconds);
    	  String  time = format.format(new Date(i * 1000L));
    	return time;
	}
	/**
	 * Takes milliseconds, not seconds, so no multiplication is applied.
	 */
	public static String timet2(long millis){
		String s="";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date(millis);   
		s=sdf.format(date);
		return s;
	}
	 public static String timeslash(String seconds){
	    	 // Date and time separated by a comma.
	    	 SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd,HH:mm");
	    	  int   i = Integer.parseInt(seconds);
	    	  String  time = format.format(new Date(i * 1000L)); 
	    	return time;
		}
	 
	 public static String timeslashData(String seconds){
	    	 SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
	    	  // Uses Long.valueOf, so seconds beyond the int range are accepted here, unlike the
	    	  // parseInt helpers.
	    	  long  lcc = Long.valueOf(seconds);  
	    	  String  time = format.format(new Date(lcc * 1000L)); 
	    	return time;
		}
	 public static String timeMinute(String seconds){
	    	 // Hour and minute only. The date is dropped.
	    	 SimpleDateFormat format = new SimpleDateFormat("HH:mm");
	    	  int   i = Integer.parseInt(seconds);
	    	  String  time = format.format(new Date(i * 1000L)); 
	    	return time;
		}
    public static String tim(String seconds){
    	 // Compact date with no separators, followed by the time.
    	 SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm");
    	  int   i = Integer.parseInt(seconds);
    	  String  time = format.format(new Date(i * 1000L)); 
    	return time;
	}
    
   public static String endTime(long timestamp){
	   SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH");
       // timestamp is a long, so timestamp * 1000 is long arithmetic. The output stops at the
       // hour.
       String d = sf.format(new Date(timestamp * 1000));  
	  return d;
   }
    public static String endTime2(long timestamp){  
	    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Same as endTime, but down to the second.
		String d = sf.format(new Date(timestamp * 1000)); 
		return d;
	}  
	public static String time(String time){
		// The text is already in milliseconds. "1000" is one second after the epoch.
		long ll = Long.valueOf(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String d = format.format(new Date(ll));

		return d;
	}
  
    public static String times(long time){
    	 // '#' is not a pattern letter, so SimpleDateFormat copies it through literally.
    	 // replaceAll then swaps it for the short weekday name from getWeek.
    	 String times=new SimpleDateFormat("MM月dd日  #  HH:mm").format(new Date(time));
    	 times=times.replaceAll("#", getWeek(time));
    	return times;
	}
    
    private static String getWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to a short
        // weekday name.
        int dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        if (dayForWeek == 1) {
            return "周日";
        } else if (dayForWeek == 2) {
            return "周一";
        } else if (dayForWeek == 3) {
            return "周二";
        } else if (dayForWeek == 4) {
            return "周三";
        } else if (dayForWeek == 5) {
            return "周四";
        } else if (dayForWeek == 6) {
            return "周五";
        } else if (dayForWeek == 7) {
            return "周六";
        }
        return null;
    }
	public String timesOne(String seconds){
    	 // Dash-separated date and time. This is the same pattern that weekOne and changeweekOne
    	 // parse.
    	 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    	  int   i = Integer.parseInt(seconds);
    	  String  time = format.format(new Date(i * 1000L)); 
    	return time;
	}
    public static String timesTwo(String seconds){
    	 // Date only, dash-separated.
    	 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    	  int   i = Integer.parseInt(seconds);
    	  String  time = format.format(new Date(i * 1000L)); 
    	return time;
	}
	public static String[] timestamp(String timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

		int i = Integer.parseInt(timestamp);
		String time = format.format(new Date(i * 1000L));
		// 按年月日时分秒拆分
		String[] split = time.split("[年月日时分秒]");
		return split;
	}

	public static String getDateAndWeek(String timestamp, String pattern) {
		// Appending "000" turns seconds text into milliseconds text, for example "1700000000" into
		// "1700000000000". The value must still fit an int, because changeweekOne parses it with
		// Integer.parseInt.
		return getDateTimeByMillisecond(timestamp + "000", pattern)
				+ "  "+changeweekOne(timestamp);
	}

	public static String getDateTimeByMillisecond(String timestamp, String pattern) {
		// timestamp must be milliseconds as digits, because Long.valueOf throws on anything else.
		Date date = new Date(Long.valueOf(timestamp));
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	public String[] division(String time) {
		// 按年月日时分秒拆分
		String[] split = time.split("[年月日时分秒]");
		return split;
	}
	 public static String changeweek(String timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

		int i = Integer.parseInt(timestamp);
		// The seconds are formatted and then parsed back into a Date to read the weekday. The
		// round trip keeps second precision. If parsing fails, a stays 0 and no branch matches.
		String week = format.format(new Date(i * 1000L));
		int a = 0;
		Date date;
		try {
			date = format.parse(week);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			a = calendar.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns full weekday names. getWeek returns the short forms instead.
		if (a == 1) {
			return "星期日";
		} else if (a == 2) {
			return "星期一";
		} else if (a == 3) {
			return "星期二";
		} else if (a == 4) {
			return "星期三";
		} else if (a == 5) {
			return "星期四";
		} else if (a == 6) {
			return "星期五";
		} else if (a == 7) {
			return "星期六";
		}
		return null;

	}

	public static String changeweekOne(String timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

		int i = Integer.parseInt(timestamp);
		// Same round trip as changeweek, but through the dash-separated pattern.
		String week = format.format(new Date(i * 1000L));
		int a = 0;
		Date date;
		try {
			date = format.parse(week);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			a = calendar.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (a == 1) {
			return "星期日";
		} else if (a == 2) {
			return "星期一";
		} else if (a == 3) {
			return "星期二";
		} else if (a == 4) {
			return "星期三";
		} else if (a == 5) {
			return "星期四";
		} else if (a == 6) {
			return "星期五";
		} else if (a == 7) {
			return "星期六";
		}
		return null;

	}
	/**
	 * 获取当前时间
	 * @return
	 */
	public static String getCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date());
	}

    /**
     * text must match the labelled pattern; null is returned when it does not parse.
     */
    public String week(String text){
         SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        int a = 0;
         Date date;
        try {
          date = format.parse(text);
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          // a stays 0 if parse throws, so none of the seven branches match.
          a = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (a == 1) {
            return "星期日";
          } else if (a == 2) {
              return "星期一";
          } else if (a == 3) {
              return "星期二";
          } else if (a == 4) {
              return "星期三";
          } else if (a == 5) {
              return "星期四";
          } else if (a == 6) {
              return "星期五";
          } else if (a == 7) {
              return "星期六";
          }
        return null;
       
    }


/**
 * text must match the dash-separated pattern; null is returned when it does not parse.
 */
public String weekOne(String text){
     SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    int a = 0;
     Date date;
    try {
      date = format.parse(text);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      // DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, and each value selects one name
      // below.
      a = calendar.get(Calendar.DAY_OF_WEEK);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (a == 1) {
        return "星期日";
      } else if (a == 2) {
          return "星期一";
      } else if (a == 3) {
          return "星期二";
      } else if (a == 4) {
          return "星期三";
      } else if (a == 5) {
          return "星期四";
      } else if (a == 6) {
          return "星期五";
      } else if (a == 7) {
          return "星期六";
      }
    return null;
       
}



	    /**
	     * timestamp is milliseconds. The period word comes from the hour in ranges 0–5, 6–11, 12,
	     * 13–17 and 18–23. A different year shows the full date with year, a different month shows
	     * month and day, and the same month is labelled by the day difference.
	     */
	    public static String getNewChatTime(long timestamp) {
	        String result = "";
	        Calendar today = Calendar.getInstance();
	        //以下是具体的时间段
	        Calendar cal = Calendar.getInstance();
	        cal.setTimeInMillis(timestamp);
	        int hour = cal.get(Calendar.HOUR_OF_DAY);

	        String timeDetail;
	        if (hour >= 0 && hour < 6) {
	            timeDetail = "凌晨";
	        }else if (hour >= 6 && hour < 12) {
	            timeDetail = "早上";
	        }else if (hour == 12){
	            timeDetail = "中午";
	        } else if (hour > 12 && hour < 18) {
	            timeDetail = "下午";
	        }else if(hour >= 18){
	            timeDetail = "晚上";
	        }else{
	            timeDetail = "";
	        }
	        // Chinese characters are not pattern letters, so the period word is copied literally.
	        // For example, hour 15 gives the pattern "M月d日 下午HH:mm".
	        String formatString = "M月d日" +" "+timeDetail+ "HH:mm";
	        String formatString2 = "yyyy年M月d日" +" "+timeDetail+ "HH:mm";

	        boolean thisYear = today.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
	        if (!thisYear) {
	            return getYearTime(timestamp, formatString2);
	        }else {
	            boolean thisMonth = today.get(Calendar.MONTH) == cal.get(Calendar.MONTH);
	            if (!thisMonth) {
	                result= getTime(timestamp, formatString);
	            }else {
	                // This is the day-of-month difference within the same month. For example,
	                // today the 10th and a timestamp on the 8th gives 2. A timestamp later in the
	                // month gives a negative value, which falls to default.
	                int temp = today.get(Calendar.DATE) - cal.get(Calendar.DATE);
	                switch (temp) {
	                    case 0:
	                        result = "今天 "+getHourAndMin(timestamp);
	                        break;
	                    case 1:
	                        result = "昨天 "+getHourAndMin(timestamp);
	                        break;
	                    case 2:
	                    case 3:
	                    case 4:
	                    case 5:
	                    case 6:
	                        // WEEK_OF_YEAR follows the default locale's first day of the week. A
	                        // Sunday in the same week shows the full date instead of a weekday
	                        // name.
	                        boolean weekThis = cal.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR);
	                        if (weekThis) {
	                            if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
	                                result= getTime(timestamp, formatString);
	                            }else {

	                                // For example, Wednesday (4) selects index 3. No space is put
	                                // between the name and the time.
	                                result = dayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]+getHourAndMin(timestamp);
	                            }
	                        }else {
	                            result= getTime(timestamp, formatString);
	                        }
	                        break;
	                    default:
	                        result = getTime(timestamp, formatString);
	                        break;
	                }
	            }
	        }
	        return result;
	    }

	    public static String getHourAndMin(long timestamp) {
	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	        // Hour and minute of a millisecond timestamp.
	        return sdf.format(new Date(timestamp));
	    }

	    public static String getTime(long timestamp, String format) {
	        // Formats milliseconds with the caller's pattern. getYearTime does the same, so the
	        // choice between them depends only on the pattern passed in.
	        SimpleDateFormat sdf = new SimpleDateFormat(format);

	        return sdf.format(new Date(timestamp));
	    }

	    public static String getYearTime(long timestamp, String format) {
	        // Used only for timestamps from another year, with the pattern that includes the year.
	        SimpleDateFormat sdf = new SimpleDateFormat(format);
	        return sdf.format(new Date(timestamp));
	    }
}
