// Stand-in for the GDT (Tencent ads) action SDK (com.qq.gdt.action): no ad service here, so actions are not reported.
package com.qq.gdt.action;

public class GDTAction {
    public static void logAction(String action) {
    }
}
