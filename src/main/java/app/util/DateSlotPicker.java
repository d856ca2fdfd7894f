/*
 * Picks a date and an hourly time slot. buildHourSlots turns an optional daily window into "HH:00"
 * strings, filterSlots drops those inside an optional excluded range, and pickDateTime walks the
 * resulting slots across the next seven days. Times are "H:mm" strings compared as integers once
 * the colon is removed, so "09:30" becomes 930.
 */
package app.util;

import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import app.util2.TextTimeUtils;

public abstract class DateSlotPicker {
    /**
     * Scans today's slots first, then each following day. It returns the date plus the first slot
     * for which isDateTimeNotPast is false. When limitType is positive, a slot that isWithinWindow
     * reports as inside limitTime is skipped before that test. Slots are always built with type
     * and subType 0.
     */
    public static String pickDateTime(String startTime, String endTime, String excludeStart, String excludeEnd, int limitType, String limitTime) {
        String[] dates = DateUtils.formatConsecutiveDates(new Date(), 7, "yyyy-MM-dd", true);
        int dayIndex = 0;
        int slotIndex = 0;
        String[] slots = buildHourSlots(startTime, endTime, excludeStart, excludeEnd, 0, 0);
        String date = dates[0];
        String slot = slots[0];

        for (int step = 0; step < slots.length; step++) {
            slot = slots[slotIndex];
            if (limitType > 0) {
                if (DateUtils.isWithinWindow(dates[dayIndex] + " " + slot, limitTime)) {
                    slotIndex++;
                    if (slotIndex < slots.length) {
                        continue;
                    }
                } else {
                    if (!DateUtils.isDateTimeNotPast(dates[dayIndex] + " " + slot)) {
                        date = dates[dayIndex];
                        break;
                    }
                    slotIndex++;
                    if (slotIndex < slots.length) {
                        continue;
                    }
                }
            } else {
                if (!DateUtils.isDateTimeNotPast(dates[dayIndex] + " " + slot)) {
                    date = dates[dayIndex];
                    break;
                }
                slotIndex++;
                if (slotIndex < slots.length) {
                    continue;
                }
            }
            // no usable slot left on this day, start over on the next one
            dayIndex++;
            slotIndex = 0;
            step = 0;
        }
        return date + " " + slot;
    }

    /**
     * Returns hourly slots for startTime to endTime, or all 24 hours when either bound is null or
     * empty, and then applies filterSlots. A start with nonzero minutes rounds up to the next
     * whole hour. Both bounds must have the "H:mm" form, or the parsing throws.
     */
    public static String[] buildHourSlots(String startTime, String endTime, String excludeStart, String excludeEnd, int type, int subType) {
        int index = 0;
        String[] slots;
        if (startTime != null && !startTime.isEmpty() && endTime != null && !endTime.isEmpty()) {
            String start = startTime.replaceAll(":", "");
            String end = endTime.replaceAll(":", "");
            // A start later than the end means an overnight window, e.g. 22:30 to 06:00 compares
            // 2230 > 600.
            if (Integer.valueOf(start.trim()) > Integer.valueOf(end.trim())) {
                String[] startParts = startTime.split(":");
                int startHour = Integer.valueOf(startParts[0]);
                if (Integer.valueOf(startParts[1]) > 0) {
                    startHour++;
                }

                int endHour = Integer.valueOf(endTime.split(":")[0]);
                // Trace for 22:30–06:00: startHour becomes 23, endHour is 6, and count = 24 - 23 +
                // 6 + 1 = 8.
                int count = 24 - startHour + endHour + 1;
                slots = new String[count];

                // Fills early hours from 00:00. In the example this writes 00:00 to 07:00 into all
                // 8 cells.
                for (int hour = 0; hour <= endHour + 1 && hour < count; ++hour) {
                    if (hour < 10) {
                        slots[hour] = "0" + hour + ":00";
                    } else {
                        slots[hour] = hour + ":00";
                    }
                }

                for (; index <= 23 - startHour; ++index) {
                    int hour = startHour + index;
                    // Evening hours go after endHour's cell and overwrite the extra early hour:
                    // 23:00 lands at 0 + 6 + 1 = 7, which gives 00:00 to 06:00 followed by 23:00.
                    int position = index + endHour + 1;
                    if (position >= count) {
                        break;
                    }

                    if (hour < 10) {
                        slots[position] = "0" + hour + ":00";
                    } else {
                        slots[position] = hour + ":00";
                    }
                }

                slots = filterSlots(slots, excludeStart, excludeEnd, type, subType);
            } else {
                String[] startParts = startTime.split(":");
                int startHour = Integer.valueOf(startParts[0]);
                if (Integer.valueOf(startParts[1]) > 0) {
                    startHour++;
                }

                // Same-day example, 08:15 to 18:00: startHour is 9 and span is 9, so ten slots run
                // from 09:00 to 18:00.
                int span = Math.abs(Integer.valueOf(endTime.split(":")[0]) - startHour);
                int count = span + 1;
                slots = new String[count];

                for (; index <= span; ++index) {
                    int hour = startHour + index;
                    if (index >= count) {
                        break;
                    }

                    if (hour < 10) {
                        slots[index] = "0" + hour + ":00";
                    } else {
                        slots[index] = hour + ":00";
                    }
                }

                slots = filterSlots(slots, excludeStart, excludeEnd, type, subType);
            }
        } else {
            slots = new String[24];

            for (; index < 24; ++index) {
                if (index < 10) {
                    slots[index] = "0" + index + ":00";
                } else {
                    slots[index] = index + ":00";
                }
            }

            slots = filterSlots(slots, excludeStart, excludeEnd, type, subType);
        }

        return slots;
    }

    /**
     * Keeps the slots outside the excluded range. If isEmptyOrNull holds for either bound, or if
     * every slot is excluded, the input array comes back unchanged.
     */
    public static String[] filterSlots(String[] slots, String excludeStart, String excludeEnd, int type, int subType) {
        ArrayList list = new ArrayList();
        if (!TextTimeUtils.isEmptyOrNull(excludeStart) && !TextTimeUtils.isEmptyOrNull(excludeEnd)) {
            int start = Integer.valueOf(excludeStart.replace(":", ""));
            int end = Integer.valueOf(excludeEnd.replace(":", ""));

            for (int i = 0; i < slots.length; ++i) {
                int slot = Integer.valueOf(slots[i].replace(":", ""));
                // Normal range, e.g. 12:00–14:00: 1100 and 1400 are kept, while 1200 and 1300 are
                // dropped. A reversed range, e.g. 22:00–06:00, keeps only 600 ≤ slot < 2200. Equal
                // bounds keep nothing.
                if (start < end && (start > slot || end <= slot) || start > end && start > slot && end <= slot) {
                    list.add(slots[i]);
                }
            }
        }

        if (list.size() > 0) {
            if (type == 0 && subType == 0) {
                for (int i = 0; i < list.size(); ++i) {
                    if (DateUtils.isTimeNotBeforeNow((String) list.get(i))) {
                        break;
                    }
                }
            }

            slots = (String[]) list.toArray(new String[list.size()]);
        } else if (type == 0 && subType == 0) {
            for (int i = 0; i < slots.length; ++i) {
                if (DateUtils.isTimeNotBeforeNow(slots[i])) {
                    break;
                }
            }
        }

        return slots;
    }
}
