/*
 * Models recorded work as a month group holding a list of day entries, each with three date
 * strings, shift, hourly wage, hours and remark, all as Strings. DayBean defines value equality
 * over its seven fields, so List methods such as contains and remove match entries by content.
 * DetailedAdapter renders entries from workDate3, workHour and workWages.
 */
package flc.ast.bean;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

import stark.common.basic.bean.SelBean;

/**
 * Groups a month's day records (workYear holds "yyyy-MM"). The list is stored and returned by
 * reference, so changes made through either side show in the bean.
 */
public class WorkBean extends SelBean {
    private List<DayBean> dayBeanList;
    private String workYear;

    public WorkBean(String workYear, List<DayBean> dayBeanList) {
        this.workYear = workYear;
        this.dayBeanList = dayBeanList;
    }

    public List<DayBean> getDayBeanList() {
        return dayBeanList;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setDayBeanList(List<DayBean> dayBeanList) {
        this.dayBeanList = dayBeanList;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    @NonNull
    @Override
    public String toString() {
        // The list is printed through its elements' toString, so each DayBean's fields appear in
        // full.
        return "WorkBean{" + "workYear='" + workYear + '\'' + ", dayBeanList=" + dayBeanList + '}';
    }

    /**
     * One day's record. DetailedAdapter parses workHour and workWages as floats, so keep both as
     * numeric strings.
     */
    public static class DayBean extends SelBean {
        private String workDate;
        private String workDate2;
        private String workDate3;
        private String workHour;
        private String workRemark;
        private String workShift;
        private String workWages;

        /**
         * Constructor order (workDate, workDate2, workDate3, workShift, workWages, workHour,
         * workRemark) differs from the field declarations. Wages comes before hours, an easy pair
         * to swap since both are Strings.
         */
        public DayBean(String workDate, String workDate2, String workDate3, String workShift,
                       String workWages, String workHour, String workRemark) {
            this.workDate = workDate;
            this.workDate2 = workDate2;
            this.workDate3 = workDate3;
            this.workShift = workShift;
            this.workWages = workWages;
            this.workHour = workHour;
            this.workRemark = workRemark;
        }

        /**
         * Equality is by value. An object of a different class, including a subclass, never
         * matches; otherwise the seven fields are compared null-safely, stopping at the first
         * mismatch. State inherited from SelBean, such as the selection flag, is ignored, so a
         * selected and an unselected copy are equal. For example, entries alike except workRemark
         * "late" versus null are unequal, while two with both remarks null are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            DayBean dayBean = (DayBean) obj;
            return !Objects.equals(workDate, dayBean.workDate) ? false : !Objects
                    .equals(workDate2, dayBean.workDate2) ? false : !Objects
                    .equals(workDate3, dayBean.workDate3) ? false : !Objects
                    .equals(workShift, dayBean.workShift) ? false : !Objects
                    .equals(workWages, dayBean.workWages) ? false : !Objects
                    .equals(workHour, dayBean.workHour) ? false : Objects
                    .equals(workRemark, dayBean.workRemark);
        }

        /**
         * Hashes exactly the fields equals compares, so equal entries get equal hashes; change
         * both methods together. The fields are mutable, so calling a setter on an entry held in a
         * HashSet or used as a HashMap key changes its hash, and the collection can no longer find
         * it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(workDate, workDate2, workDate3, workShift, workWages, workHour, workRemark);
        }

        public String getWorkDate() {
            return workDate;
        }

        public String getWorkDate2() {
            return workDate2;
        }

        public String getWorkDate3() {
            return workDate3;
        }

        public String getWorkHour() {
            return workHour;
        }

        public String getWorkRemark() {
            return workRemark;
        }

        public String getWorkShift() {
            return workShift;
        }

        public String getWorkWages() {
            return workWages;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public void setWorkDate2(String workDate2) {
            this.workDate2 = workDate2;
        }

        public void setWorkDate3(String workDate3) {
            this.workDate3 = workDate3;
        }

        public void setWorkHour(String workHour) {
            this.workHour = workHour;
        }

        public void setWorkRemark(String workRemark) {
            this.workRemark = workRemark;
        }

        public void setWorkShift(String workShift) {
            this.workShift = workShift;
        }

        public void setWorkWages(String workWages) {
            this.workWages = workWages;
        }

        @NonNull
        @Override
        public String toString() {
            return "DayBean{" + "workDate='" + workDate + '\'' + ", workDate2='" + workDate2 + '\'' +
                    ", workDate3='" + workDate3 + '\'' + ", workShift='" + workShift + '\'' +
                    ", workWages='" + workWages + '\'' + ", workHour='" + workHour + '\'' +
                    ", workRemark='" + workRemark + '\'' + '}';
        }
    }

}
