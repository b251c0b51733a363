package com.dralerio.droidplugin.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The stub service of each ":PluginN" process (VirtualProcessManager.resolveServiceInfo hands it
 * out for a clone's service).
 */
public class ServiceStub extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class P0 extends ServiceStub {}
    public static class P1 extends ServiceStub {}
    public static class P2 extends ServiceStub {}
    public static class P3 extends ServiceStub {}
    public static class P4 extends ServiceStub {}
    public static class P5 extends ServiceStub {}
    public static class P6 extends ServiceStub {}
    public static class P7 extends ServiceStub {}
    public static class P8 extends ServiceStub {}
    public static class P9 extends ServiceStub {}
    public static class P10 extends ServiceStub {}
    public static class P11 extends ServiceStub {}
    public static class P12 extends ServiceStub {}
    public static class P13 extends ServiceStub {}
    public static class P14 extends ServiceStub {}
    public static class P15 extends ServiceStub {}
    public static class P16 extends ServiceStub {}
    public static class P17 extends ServiceStub {}
    public static class P18 extends ServiceStub {}
    public static class P19 extends ServiceStub {}
    public static class P20 extends ServiceStub {}
    public static class P21 extends ServiceStub {}
    public static class P22 extends ServiceStub {}
    public static class P23 extends ServiceStub {}
    public static class P24 extends ServiceStub {}
    public static class P25 extends ServiceStub {}
    public static class P26 extends ServiceStub {}
    public static class P27 extends ServiceStub {}
    public static class P28 extends ServiceStub {}
    public static class P29 extends ServiceStub {}
    public static class P30 extends ServiceStub {}
    public static class P31 extends ServiceStub {}
    public static class P32 extends ServiceStub {}
    public static class P33 extends ServiceStub {}
    public static class P34 extends ServiceStub {}
    public static class P35 extends ServiceStub {}
    public static class P36 extends ServiceStub {}
    public static class P37 extends ServiceStub {}
    public static class P38 extends ServiceStub {}
    public static class P39 extends ServiceStub {}
    public static class P40 extends ServiceStub {}
    public static class P41 extends ServiceStub {}
    public static class P42 extends ServiceStub {}
    public static class P43 extends ServiceStub {}
    public static class P44 extends ServiceStub {}
    public static class P45 extends ServiceStub {}
    public static class P46 extends ServiceStub {}
    public static class P47 extends ServiceStub {}
    public static class P48 extends ServiceStub {}
    public static class P49 extends ServiceStub {}
    public static class P50 extends ServiceStub {}
    public static class P51 extends ServiceStub {}
    public static class P52 extends ServiceStub {}
    public static class P53 extends ServiceStub {}
    public static class P54 extends ServiceStub {}
    public static class P55 extends ServiceStub {}
    public static class P56 extends ServiceStub {}
    public static class P57 extends ServiceStub {}
    public static class P58 extends ServiceStub {}
    public static class P59 extends ServiceStub {}
    public static class P60 extends ServiceStub {}
    public static class P61 extends ServiceStub {}
    public static class P62 extends ServiceStub {}
    public static class P63 extends ServiceStub {}
    public static class P64 extends ServiceStub {}
    public static class P65 extends ServiceStub {}
    public static class P66 extends ServiceStub {}
    public static class P67 extends ServiceStub {}
    public static class P68 extends ServiceStub {}
    public static class P69 extends ServiceStub {}
    public static class P70 extends ServiceStub {}
    public static class P71 extends ServiceStub {}
    public static class P72 extends ServiceStub {}
    public static class P73 extends ServiceStub {}
    public static class P74 extends ServiceStub {}
    public static class P75 extends ServiceStub {}
    public static class P76 extends ServiceStub {}
    public static class P77 extends ServiceStub {}
    public static class P78 extends ServiceStub {}
    public static class P79 extends ServiceStub {}
    public static class P80 extends ServiceStub {}
    public static class P81 extends ServiceStub {}
    public static class P82 extends ServiceStub {}
    public static class P83 extends ServiceStub {}
    public static class P84 extends ServiceStub {}
    public static class P85 extends ServiceStub {}
    public static class P86 extends ServiceStub {}
    public static class P87 extends ServiceStub {}
    public static class P88 extends ServiceStub {}
    public static class P89 extends ServiceStub {}
    public static class P90 extends ServiceStub {}
    public static class P91 extends ServiceStub {}
    public static class P92 extends ServiceStub {}
    public static class P93 extends ServiceStub {}
    public static class P94 extends ServiceStub {}
    public static class P95 extends ServiceStub {}
    public static class P96 extends ServiceStub {}
    public static class P97 extends ServiceStub {}
    public static class P98 extends ServiceStub {}
    public static class P99 extends ServiceStub {}
    public static class P100 extends ServiceStub {}
    public static class P101 extends ServiceStub {}
    public static class P102 extends ServiceStub {}
    public static class P103 extends ServiceStub {}
    public static class P104 extends ServiceStub {}
    public static class P105 extends ServiceStub {}
    public static class P106 extends ServiceStub {}
    public static class P107 extends ServiceStub {}
    public static class P108 extends ServiceStub {}
    public static class P109 extends ServiceStub {}
    public static class P110 extends ServiceStub {}
    public static class P111 extends ServiceStub {}
    public static class P112 extends ServiceStub {}
    public static class P113 extends ServiceStub {}
    public static class P114 extends ServiceStub {}
    public static class P115 extends ServiceStub {}
    public static class P116 extends ServiceStub {}
    public static class P117 extends ServiceStub {}
    public static class P118 extends ServiceStub {}
    public static class P119 extends ServiceStub {}
}
