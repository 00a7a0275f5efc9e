/*
 * Immutable record of one constellation: a tag, a display name, and start and end dates kept as
 * strings.
 */
package app.wnl.core.module.calendar.constellation;

public class ConstellationInfo {

    public final String tag;
    public final String name;
    public final String startDate;
    public final String endDate;

    public ConstellationInfo(String tag, String name, String startDate, String endDate) {
        this.tag = tag;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
