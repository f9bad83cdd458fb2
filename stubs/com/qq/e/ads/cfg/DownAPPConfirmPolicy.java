// Stand-in for an ad SDK's DownAPPConfirmPolicy (com.qq.e.ads.cfg), which no registry here serves.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
