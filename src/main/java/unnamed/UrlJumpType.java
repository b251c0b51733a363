/*
 * Ways to open a URL jump, with codes matching "jumpUrlJumpType" in the message JSON.
 */
package unnamed;

public enum UrlJumpType {
    BROWSER(0),
    WEB_VIEW(1);

    int code;

    UrlJumpType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
