/*
 * Names the shared AccountData type, built from an account type and its credential map, for the
 * touch debrid screen.
 */
package allaRa.core.model.account;

import java.util.Map;

import common.domain.model.AccountData;

/** A linked service account under the name the touch debrid screen uses. */
public class Account extends AccountData {
    public Account(int accountType, Map<String, String> credentials) {
        super(accountType, credentials);
    }
}
