/*
 * Jackson-mapped item holding an id, a number and a list of Ank entries. Unknown JSON fields are
 * ignored rather than failing the parse. Identity for sets and maps comes from the id alone.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleDoublePana implements Serializable{
    private String singleNumberId;
    private String number;
    /**
     * Starts as an empty list, so getAnk is non-null by default. The constructor or setter can
     * still replace it with null.
     */
    List<Ank> ank = new ArrayList<>();

    public SingleDoublePana() {

    }

    public SingleDoublePana(String singleNumberId, String number, List<Ank> ank) {
        super();
        this.singleNumberId = singleNumberId;
        this.number = number;
        this.ank = ank;
    }

    public String getSingleNumberId() {
        return singleNumberId;
    }

    public String getNumber() {
        return number;
    }

    public void setSingleNumberId(String singleNumberId) {
        this.singleNumberId = singleNumberId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<Ank> getAnk() {
        return ank;
    }

    public void setAnk(List<Ank> ank) {
        this.ank = ank;
    }


    /**
     * Equality and the hash depend only on singleNumberId, and two items with null ids are equal.
     */
    @Override
    public boolean equals(final Object other) {
        final SingleDoublePana item = (SingleDoublePana) other;
        return this.singleNumberId == null ? item.singleNumberId == null : this.singleNumberId.equals(item.singleNumberId);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which keeps the hash consistent with equals treating all null
        // ids as equal.
        return singleNumberId == null ? 0 : singleNumberId.hashCode();
    }
}
