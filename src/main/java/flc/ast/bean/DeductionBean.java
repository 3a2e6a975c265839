/*
 * Holds one month's salary deductions, keyed by yearMonth: personal income tax, board, utilities,
 * accommodation, late, performance and other deductions. Values are stored as passed, with no
 * parsing or checks, so any numeric meaning is up to the code that reads them. The selection flag
 * comes from SelBean.
 */
package flc.ast.bean;

import stark.common.basic.bean.SelBean;

public class DeductionBean extends SelBean {
    /**
     * Every amount is kept as a String, so an empty or non-numeric value is stored as given; parse
     * it where it is used.
     */
    private String accommodation;
    private String boardExpenses;
    private String lateDeduction;
    private String otherDeduction;
    private String performanceDeduction;
    private String personalIncomeTax;
    private String utilities;
    private String yearMonth;

    /**
     * Parameters come in a different order from the alphabetical field declarations (yearMonth
     * first, otherDeduction last). All are Strings, so a swapped argument compiles silently and
     * files an amount under the wrong deduction; match this order when calling.
     */
    public DeductionBean(String yearMonth, String personalIncomeTax, String boardExpenses,
                         String utilities, String accommodation, String lateDeduction,
                         String performanceDeduction, String otherDeduction) {
        this.yearMonth = yearMonth;
        this.personalIncomeTax = personalIncomeTax;
        this.boardExpenses = boardExpenses;
        this.utilities = utilities;
        this.accommodation = accommodation;
        this.lateDeduction = lateDeduction;
        this.performanceDeduction = performanceDeduction;
        this.otherDeduction = otherDeduction;
    }

    public String getAccommodation() {
        return accommodation;
    }

    public String getBoardExpenses() {
        return boardExpenses;
    }

    public String getLateDeduction() {
        return lateDeduction;
    }

    public String getOtherDeduction() {
        return otherDeduction;
    }

    public String getPerformanceDeduction() {
        return performanceDeduction;
    }

    public String getPersonalIncomeTax() {
        return personalIncomeTax;
    }

    public String getUtilities() {
        return utilities;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public void setBoardExpenses(String boardExpenses) {
        this.boardExpenses = boardExpenses;
    }

    public void setLateDeduction(String lateDeduction) {
        this.lateDeduction = lateDeduction;
    }

    public void setOtherDeduction(String otherDeduction) {
        this.otherDeduction = otherDeduction;
    }

    public void setPerformanceDeduction(String performanceDeduction) {
        this.performanceDeduction = performanceDeduction;
    }

    public void setPersonalIncomeTax(String personalIncomeTax) {
        this.personalIncomeTax = personalIncomeTax;
    }

    public void setUtilities(String utilities) {
        this.utilities = utilities;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
