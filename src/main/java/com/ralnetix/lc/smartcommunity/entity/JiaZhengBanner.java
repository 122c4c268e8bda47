package com.ralnetix.lc.smartcommunity.entity;

public class JiaZhengBanner extends DuanBanner {
}
