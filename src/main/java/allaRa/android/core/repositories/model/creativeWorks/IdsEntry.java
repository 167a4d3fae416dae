/*
 * Plain row holder for one key/value entry belonging to an Ids row via _IdsId; IdsEntryDao reads
 * it from and writes it to the IDS_ENTRY table.
 */
package allaRa.android.core.repositories.model.creativeWorks;

/**
 * Entity mapped to table "IDS_ENTRY".
 */
public class IdsEntry {

    private Long _id;
    /**
     * Must be non-null when saved, since IdsEntryDao binds it as a primitive long;
     * _queryIds_IdEntries selects on it.
     */
    private Long _IdsId;
    private String key;
    private String value;

    public IdsEntry(Long _id, Long _IdsId, String key, String value) {
        this._id = _id;
        this._IdsId = _IdsId;
        this.key = key;
        this.value = value;
    }

    public IdsEntry() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Long getIdsId() {
        return this._IdsId;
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

    public void setIdsId(Long idsId) {
        this._IdsId = idsId;
    }

    public void setId(Long id) {
        this._id = id;
    }
}
