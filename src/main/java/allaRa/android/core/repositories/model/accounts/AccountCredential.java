/*
 * Plain row holder for one key/value credential linked to an account through _accountId;
 * AccountCredentialDao fills it from cursors and binds it to statements, and Account.toAccountData
 * reads its key and value.
 */
package allaRa.android.core.repositories.model.accounts;

/**
 * Entity mapped to table "ACCOUNT_CREDENTIAL".
 */
public class AccountCredential {

    private Long _id;
    /**
     * Must be non-null when saved, since the DAO binds it as a primitive long.
     */
    private Long _accountId;
    private String key;
    private String value;

    public AccountCredential(Long _id, Long _accountId, String key,
            String value) {
        this._id = _id;
        this._accountId = _accountId;
        this.key = key;
        this.value = value;
    }

    public AccountCredential() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Long getAccountId() {
        return this._accountId;
    }

    public Long getId() {
        return this._id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAccountId(Long accountId) {
        this._accountId = accountId;
    }

    public void setId(Long id) {
        this._id = id;
    }
}
