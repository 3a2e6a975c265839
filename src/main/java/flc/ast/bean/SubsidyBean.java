/*
 * Holds one month's allowances and subsidies, keyed by yearMonth: food, living, post, seniority,
 * technical, full attendance, transportation, performance and other. Every field is a String
 * stored exactly as passed, with no parsing, totals or validation. The selection flag comes from
 * SelBean.
 */
package flc.ast.bean;

import stark.common.basic.bean.SelBean;

public class SubsidyBean extends SelBean {
    /**
     * Amounts are plain strings; null or empty entries are kept as they are, so any code that sums
     * them must handle those cases itself.
     */
    private String foodAllowance;
    private String fullAttendanceAward;
    private String livingAllowance;
    private String otherSubsidies;
    private String performanceSubsidy;
    private String postSubsidy;
    private String seniorityAllowance;
    private String technicalAllowance;
    private String transportationSubsidy;
    private String yearMonth;

    /**
     * Ten String parameters arrive in an order unlike the alphabetical field list: yearMonth,
     * food, living, post, seniority, technical, full attendance, transportation, performance,
     * other. Because every type matches, swapping two arguments compiles and silently files a
     * value under the wrong allowance.
     */
    public SubsidyBean(String yearMonth, String foodAllowance, String livingAllowance, String postSubsidy,
                       String seniorityAllowance, String technicalAllowance, String fullAttendanceAward,
                       String transportationSubsidy, String performanceSubsidy, String otherSubsidies) {
        this.yearMonth = yearMonth;
        this.foodAllowance = foodAllowance;
        this.livingAllowance = livingAllowance;
        this.postSubsidy = postSubsidy;
        this.seniorityAllowance = seniorityAllowance;
        this.technicalAllowance = technicalAllowance;
        this.fullAttendanceAward = fullAttendanceAward;
        this.transportationSubsidy = transportationSubsidy;
        this.performanceSubsidy = performanceSubsidy;
        this.otherSubsidies = otherSubsidies;
    }

    public String getFoodAllowance() {
        return foodAllowance;
    }

    public String getFullAttendanceAward() {
        return fullAttendanceAward;
    }

    public String getLivingAllowance() {
        return livingAllowance;
    }

    public String getOtherSubsidies() {
        return otherSubsidies;
    }

    public String getPerformanceSubsidy() {
        return performanceSubsidy;
    }

    public String getPostSubsidy() {
        return postSubsidy;
    }

    public String getSeniorityAllowance() {
        return seniorityAllowance;
    }

    public String getTechnicalAllowance() {
        return technicalAllowance;
    }

    public String getTransportationSubsidy() {
        return transportationSubsidy;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setFoodAllowance(String foodAllowance) {
        this.foodAllowance = foodAllowance;
    }

    public void setFullAttendanceAward(String fullAttendanceAward) {
        this.fullAttendanceAward = fullAttendanceAward;
    }

    public void setLivingAllowance(String livingAllowance) {
        this.livingAllowance = livingAllowance;
    }

    public void setOtherSubsidies(String otherSubsidies) {
        this.otherSubsidies = otherSubsidies;
    }

    public void setPerformanceSubsidy(String performanceSubsidy) {
        this.performanceSubsidy = performanceSubsidy;
    }

    public void setPostSubsidy(String postSubsidy) {
        this.postSubsidy = postSubsidy;
    }

    public void setSeniorityAllowance(String seniorityAllowance) {
        this.seniorityAllowance = seniorityAllowance;
    }

    public void setTechnicalAllowance(String technicalAllowance) {
        this.technicalAllowance = technicalAllowance;
    }

    public void setTransportationSubsidy(String transportationSubsidy) {
        this.transportationSubsidy = transportationSubsidy;
    }

    /**
     * Changing yearMonth only relabels which month the bean belongs to; the stored amounts stay
     * untouched.
     */
    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
