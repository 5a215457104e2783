// Stand-in for SMSSDK's EventHandler: receives the result of each SMS code request or check.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
