/*
 * Jump targets of a FloatMessage. Each code is the integer stored under "jumpType" in the message
 * JSON, with -1 meaning no jump.
 */
package unnamed;

public enum JumpType {
    NO_JUMP(-1),    // 无跳转
    APP_JUMP(0),    // 跳转到指定的APP页面
    PLUGIN_JUMP(1), // 跳转到指定的插件APP页面
    URL_JUMP(2),    // 跳转到指定的url中
    BROADCAST_JUMP(3),// 跳转到Android广播
    ;

    private int code;

    JumpType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
