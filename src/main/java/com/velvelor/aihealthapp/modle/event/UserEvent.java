/*
 * Holds one MemberInfo set through its setter; until that setter runs, getMemberInfo returns null.
 */
package com.velvelor.aihealthapp.modle.event;

import com.velvelor.aihealthapp.modle.entity.MemberInfo;

public class UserEvent {
    private MemberInfo mMemberInfo;

    public void setMemberInfo( MemberInfo memberInfo) {
        mMemberInfo = memberInfo;
    }
    public MemberInfo getMemberInfo() {
        return mMemberInfo;
    }
}
