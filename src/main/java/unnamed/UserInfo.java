/*
 * Holds a name and an optional flag. The flag is a boxed Boolean, so null means it was never set.
 * hasFlag reports whether it was set, and isFlagEnabled reads a null flag as false.
 */
package unnamed;

import android.text.TextUtils;

public class UserInfo {
    public String name;
    public Boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean hasFlag() {
        return flag != null;
    }



    /**
     * Null or empty input always returns false, even when the stored name is also empty; otherwise
     * a null stored name never matches.
     */
    public boolean matchesName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return TextUtils.equals(this.name, name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFlagEnabled() {
        if (flag != null) {
            return flag;
        }
        return false;
    }
}
