/*
 * Boolean reply holder filled from the getIsDelay response; data is false unless the reply sets
 * it.
 */
package com.dorsafen.szbjieshuo.marketUtil;

public class IsDelayEntity {
    private boolean data;// 是否已评论

    public boolean getData() {
        return data;
    }
}
