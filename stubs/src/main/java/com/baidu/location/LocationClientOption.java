// Stand-in for Baidu location's LocationClientOption: only whether an address is wanted matters here.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedPoiList) {
    }
}
