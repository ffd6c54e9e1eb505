// Stand-in for the licence validator that AppUtils.checkLicense runs (the maker's check of the
// installed copy against values it keeps hidden). It is not rebuilt here: validate() always
// refuses, so the licence check stays in force.
package app.core;

import android.content.Context;

import java.util.List;

public class LicenseValidator {
    public boolean checkEnabled;
    public boolean allowFallback;
    public List<String> expectedValues;
    public List<String> extraValues;

    public LicenseValidator(Context context) {
    }

    public void validate() throws LicenseValidationException {
        throw new LicenseValidationException("licence not validated");
    }
}
