/*
 * Immutable once built: both fields are set only in the constructor, and null or any text is
 * accepted unchanged.
 */
package flc.ast.bean;

/**
 * One chronicle entry: a date and a title, both shown as given.
 */
public class ChronicleBean {
    private String date;
    private String title;

    public ChronicleBean(String date, String title) {
        this.date = date;
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
