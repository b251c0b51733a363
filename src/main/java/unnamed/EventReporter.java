/*
 * Routes app events into EventAnalytics through three onEventB overloads, each using channel L5
 * and priority B. The overloads differ in what travels with the event id: a bare count, a string
 * plus a count, or a key/value map with count 1. Among the report methods,
 * mutiple500mInstallReport and reportExceptionPackage send events through onEventB, and the other
 * report* and mutiple* bodies contain no statements, so calls to them report nothing.
 * handle360OSEvent is different: it passes an Intent on to the plugin manager and returns that
 * result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.DockerApplication;

import java.lang.reflect.Method;
import java.util.HashMap;

public class EventReporter {
    public static final String EVENT_ID_FAVORABLE_GUIDE_SHOW_DIALOG_FIRST = "favorable_show_guide_dialog_first";//第一次弹出评论引导的弹窗
    public static final String EVENT_ID_FAVORABLE_GUIDE_SHOW_DIALOG_SECOND = "favorable_show_guide_dialog_second";//第二次弹出评论引导的弹窗

    public static final String EVENT_ID_CLONE_INSTALL = "gp_jump_app_clone_install";

    public static final String EVENT_ID_CLONE_INSTALL_SUC = "gp_jump_app_clone_install_suc";

    public static final String EVENT_ID_JUMP_APP = "gp_jump_app_mochat2cloneapp";

    public static final String EVENT_ID_USER_REGIST_SUC = "mutiple_user_regist_suc";

    public static final String EVENT_ID_USER_PAY_SUC = "mutiple_user_pay_suc";
    public static final String EVENT_ID_USER_PAY_CLICK = "mutiple_user_pay_click";

    public static final String EVENT_ID_USER_LOGIN_SUC = "mutiple_user_login_suc";
    public static final String EVENT_ID_USER_LOGIN_CLICK = "mutiple_user_login_click";

    public static final String EVENT_ID_USER_HELP_CLICK = "mutiple_user_help_click";

    // pop win 展示
    public static final String EVENT_ID_MUTIPLE_POPWIN_LOGO = "mutiple_popwin_logo";
    public static final String EVENT_ID_MUTIPLE_POPWIN_OPENTWO = "mutiple_popwin_onemore";
    public static final String EVENT_ID_MUTIPLE_POPWIN_SLEEP = "mutiple_popwin_sleep";

    public static final String EVENT_ID_MUTIPLE_POPWIN_DELETE_SUC = "mutiple_popwin_delete_suc"; //删除成功
    public static final String EVENT_ID_MUTIPLE_POPWIN_DELETE_CLICK = "mutiple_popwin_delete_click"; //点击删除

    public static final String EVENT_ID_MUTIPLE_POPWIN_RENAME_CLICK = "mutiple_popwin_rename_click";
    public static final String EVENT_ID_MUTIPLE_POPWIN_RENAME_SUC = "mutiple_popwin_rename_suc";//重命名成功.

    public static final String EVENT_ID_MUTIPLE_INSTALL_COUNT = "mutiple_current_install_count";
    public static final String EVENT_ID_MUTIPLE_ADD_INSTALL = "mutiple_addpage_install";

    /**
     * Same string as the literal used in mutiple500mInstallReport, so both describe one event.
     */
    public static final String EVENT_ID_MUTIPLE_500M_INSTALL = "mutiple_500m_install";

    public static final String EVENT_ID_USER_ALL_APP = "mutiple_user_all_app";
    // 每个包安装的数据
    public static final String EVENT_ID_USER_PER_PKG_COUNT = "mutiple_user_per_pkg_count";


    private static final String TAG = EventReporter.class.getSimpleName();

    public static void mutipleReport(String tag){
    }

    public static void mutipleGoInstallReport() {
    }

    public static void mutiple500mInstallReport(boolean is500) {
        // The boolean becomes the event value: true gives 1 and false gives 0, both under the same
        // id.
        onEventB(DockerApplication.getAppContext(), "mutiple_500m_install", is500? 1: 0);
    }

    public static void mutiplePopWinOneMoreReport(){
    }

    public static void mutiplePopWinOneSleepReport(){
    }

    public static void mutiplePopWinOneLogoReport(){
    }

    public static void mutipleInstallountReport(int cnt){
    }

    public static void countReport(String id){
    }

    public static void statusReport(String id, int stu){
    }

    public static void reportInstallPackage(final String PKG_NAME) {
    }

    public static void reportRemovePackage(final String PKG_NAME) {
    }

    public static void reportLaunchPackageFromMain(final String PKG_NAME) {
    }

    public static void reportLaunchPackageFromShortcut(final String PKG_NAME) {
    }

    public static void reportExceptionPackage(final String PKG_NAME) {

        // Reports an error to EventAnalytics first, then counts "exception_package" with the
        // package name as the string argument and value 1.
        EventAnalytics.onError(DockerApplication.getAppContext());
        onEventB(DockerApplication.getAppContext(), "exception_package", PKG_NAME, 1);
    }

    public static void reportLaunchActivity(final Activity activity) {
    }
    public static void reportFeedbackSuccess(){
    }
    public static void reportMainPopupWin(){
    }

    public static void reportRemovePkgFragment(){
    }

    public static void reportRemovePkgFromPopupWin(final String PKG){
    }

    public static void reportRemovePkgFromPkgFragment(final String PKG){
    }

    public static void reportSleep(){
    }

    public static void reportSet(){
    }

    public static void reportFakeDevice(){
    }

    public static void reportFeedback(){
    }

    public static void reportSurvey(){
    }

    public static void reportSurveyEn(){
    }

    public static void reportSurveyHindi(){
    }

    public static void reportBuildVersionFromSetting(){
    }

    public static void reportPkgCnt(){
    }

    public static void reportFeedbackContactType(final String contactType){
    }

    public static void reportHookMethod(final Method method, final long usedTime){
    }

    public static void reportMainActivityException(final String error) {
    }

    public static void reportGuideAuthorityDialogShown(){
    }

    public static  void reportGuideAuthorityDialogConfirm(){
    }

    public static void reportActivateShortcutEntryDialogShown(){
    }

    public static void reportActivateShortcutEntryDialogConfirm(){
    }

    public static void reportAddShortcutSuccessConfirm(){
    }

    public static void reportPluginColdStartTime(final String pluginClassName, final int time){
    }

    public static void reportDialogShown(final String dialog){
    }

    public static void reportDialogConfirm(final String dialog){
    }

    public static void reportOpenAdminGuide(final boolean isSuccess){
    }

    public static boolean handle360OSEvent(Intent intent){
        // No local handling: the returned boolean is whatever the plugin manager returns for the
        // intent.
        return PluginConstants.pluginManager().handle360OSEvent(intent);
    }
    public static void reportExtraInfo(){
    }

    public static void onEventB(Context context, String eventId, int eventValue) {
        // The cast on null picks the HashMap overload of EventAnalytics.onEvent. Without it, null
        // would match both the String and HashMap overloads and the call would be ambiguous.
        EventAnalytics.onEvent(context, eventId, (HashMap<String, String>) null, eventValue, EventChannel.L5, EventPriority.B);
    }

    public static void onEventB(Context context, String eventId, String eventName, int eventValue) {
        // The string is passed as the third argument of EventAnalytics.onEvent, alongside the id
        // and the count.
        EventAnalytics.onEvent(context, eventId, eventName, eventValue, EventChannel.L5, EventPriority.B);
    }

    public static void onEventB(Context context, String eventId, HashMap<String, String> map) {
        // Keyed events always use value 1, so the map's contents are the only detail that varies
        // between reports.
        EventAnalytics.onEvent(context, eventId, map, 1, EventChannel.L5, EventPriority.B);
    }

    public static void reportSystemLanguage(String lang) {
    }

    public static void reportInstallerPkg(String installerPkg) {
    }



}
