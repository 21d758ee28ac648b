/*
 * Jackson bean for the notice board response: a contact string, a heading, the notice text and a
 * withdraw-related text. Each stays null when its key is missing.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeBoard {
    private String contact;
    private String boardHeading;
    private String forNotice;
    /**
     * The JSON key is "forWithdrow", spelled as in getForWithdrow and setForWithdrow, so renaming
     * the accessors changes which key Jackson reads.
     */
    private String forWithdrow;

    public NoticeBoard() {
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBoardHeading() {
        return boardHeading;
    }

    public void setBoardHeading(String boardHeading) {
        this.boardHeading = boardHeading;
    }

    public String getForNotice() {
        return forNotice;
    }

    public void setForNotice(String forNotice) {
        this.forNotice = forNotice;
    }

    public String getForWithdrow() {
        return forWithdrow;
    }

    public void setForWithdrow(String forWithdrow) {
        this.forWithdrow = forWithdrow;
    }
}
