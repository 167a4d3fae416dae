/*
 * Pairs an account type number with a credentials map. The constructor stores the map reference as
 * given, so later changes to that map show through.
 */
package common.domain.model;

import java.util.Map;

/**
 * A linked service account: its type and its credentials by key.
 */
public class AccountData {

    public int accountType;
    public Map<String, String> credentials;

    public AccountData(int accountType, Map<String, String> credentials) {
        this.accountType = accountType;
        this.credentials = credentials;
    }
}
