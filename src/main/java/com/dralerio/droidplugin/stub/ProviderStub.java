package com.dralerio.droidplugin.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The stub provider of each ":PluginN" process (VirtualProcessManager.resolveProviderInfo hands
 * it out for a clone's provider). It holds no data of its own.
 */
public class ProviderStub extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public static class P0 extends ProviderStub {}
    public static class P1 extends ProviderStub {}
    public static class P2 extends ProviderStub {}
    public static class P3 extends ProviderStub {}
    public static class P4 extends ProviderStub {}
    public static class P5 extends ProviderStub {}
    public static class P6 extends ProviderStub {}
    public static class P7 extends ProviderStub {}
    public static class P8 extends ProviderStub {}
    public static class P9 extends ProviderStub {}
    public static class P10 extends ProviderStub {}
    public static class P11 extends ProviderStub {}
    public static class P12 extends ProviderStub {}
    public static class P13 extends ProviderStub {}
    public static class P14 extends ProviderStub {}
    public static class P15 extends ProviderStub {}
    public static class P16 extends ProviderStub {}
    public static class P17 extends ProviderStub {}
    public static class P18 extends ProviderStub {}
    public static class P19 extends ProviderStub {}
    public static class P20 extends ProviderStub {}
    public static class P21 extends ProviderStub {}
    public static class P22 extends ProviderStub {}
    public static class P23 extends ProviderStub {}
    public static class P24 extends ProviderStub {}
    public static class P25 extends ProviderStub {}
    public static class P26 extends ProviderStub {}
    public static class P27 extends ProviderStub {}
    public static class P28 extends ProviderStub {}
    public static class P29 extends ProviderStub {}
    public static class P30 extends ProviderStub {}
    public static class P31 extends ProviderStub {}
    public static class P32 extends ProviderStub {}
    public static class P33 extends ProviderStub {}
    public static class P34 extends ProviderStub {}
    public static class P35 extends ProviderStub {}
    public static class P36 extends ProviderStub {}
    public static class P37 extends ProviderStub {}
    public static class P38 extends ProviderStub {}
    public static class P39 extends ProviderStub {}
    public static class P40 extends ProviderStub {}
    public static class P41 extends ProviderStub {}
    public static class P42 extends ProviderStub {}
    public static class P43 extends ProviderStub {}
    public static class P44 extends ProviderStub {}
    public static class P45 extends ProviderStub {}
    public static class P46 extends ProviderStub {}
    public static class P47 extends ProviderStub {}
    public static class P48 extends ProviderStub {}
    public static class P49 extends ProviderStub {}
    public static class P50 extends ProviderStub {}
    public static class P51 extends ProviderStub {}
    public static class P52 extends ProviderStub {}
    public static class P53 extends ProviderStub {}
    public static class P54 extends ProviderStub {}
    public static class P55 extends ProviderStub {}
    public static class P56 extends ProviderStub {}
    public static class P57 extends ProviderStub {}
    public static class P58 extends ProviderStub {}
    public static class P59 extends ProviderStub {}
    public static class P60 extends ProviderStub {}
    public static class P61 extends ProviderStub {}
    public static class P62 extends ProviderStub {}
    public static class P63 extends ProviderStub {}
    public static class P64 extends ProviderStub {}
    public static class P65 extends ProviderStub {}
    public static class P66 extends ProviderStub {}
    public static class P67 extends ProviderStub {}
    public static class P68 extends ProviderStub {}
    public static class P69 extends ProviderStub {}
    public static class P70 extends ProviderStub {}
    public static class P71 extends ProviderStub {}
    public static class P72 extends ProviderStub {}
    public static class P73 extends ProviderStub {}
    public static class P74 extends ProviderStub {}
    public static class P75 extends ProviderStub {}
    public static class P76 extends ProviderStub {}
    public static class P77 extends ProviderStub {}
    public static class P78 extends ProviderStub {}
    public static class P79 extends ProviderStub {}
    public static class P80 extends ProviderStub {}
    public static class P81 extends ProviderStub {}
    public static class P82 extends ProviderStub {}
    public static class P83 extends ProviderStub {}
    public static class P84 extends ProviderStub {}
    public static class P85 extends ProviderStub {}
    public static class P86 extends ProviderStub {}
    public static class P87 extends ProviderStub {}
    public static class P88 extends ProviderStub {}
    public static class P89 extends ProviderStub {}
    public static class P90 extends ProviderStub {}
    public static class P91 extends ProviderStub {}
    public static class P92 extends ProviderStub {}
    public static class P93 extends ProviderStub {}
    public static class P94 extends ProviderStub {}
    public static class P95 extends ProviderStub {}
    public static class P96 extends ProviderStub {}
    public static class P97 extends ProviderStub {}
    public static class P98 extends ProviderStub {}
    public static class P99 extends ProviderStub {}
    public static class P100 extends ProviderStub {}
    public static class P101 extends ProviderStub {}
    public static class P102 extends ProviderStub {}
    public static class P103 extends ProviderStub {}
    public static class P104 extends ProviderStub {}
    public static class P105 extends ProviderStub {}
    public static class P106 extends ProviderStub {}
    public static class P107 extends ProviderStub {}
    public static class P108 extends ProviderStub {}
    public static class P109 extends ProviderStub {}
    public static class P110 extends ProviderStub {}
    public static class P111 extends ProviderStub {}
    public static class P112 extends ProviderStub {}
    public static class P113 extends ProviderStub {}
    public static class P114 extends ProviderStub {}
    public static class P115 extends ProviderStub {}
    public static class P116 extends ProviderStub {}
    public static class P117 extends ProviderStub {}
    public static class P118 extends ProviderStub {}
    public static class P119 extends ProviderStub {}
}
