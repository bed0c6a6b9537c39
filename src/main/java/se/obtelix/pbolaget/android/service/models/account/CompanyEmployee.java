/*
 * Company id and name with the employee id, kept in private boxed fields behind final getters and
 * setters; each Integer stays null until it is set.
 */
package se.obtelix.pbolaget.android.service.models.account;

public final class CompanyEmployee {
    private Integer companyId;
    private String companyName;
    private Integer employeeId;

    /**
     * Returns null if companyId was never set, so a caller that unboxes it to int must check for
     * null first.
     */
    public final Integer getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final Integer getEmployeeId() {
        return this.employeeId;
    }

    public final void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }
}
