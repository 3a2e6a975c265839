/*
 * Pairs a watermark's icon resource with an int type code and inherits a selection flag from
 * SelBean. WatermarkAdapter draws the icon and shows the marker only for selected items.
 */
package flc.ast.bean;

import stark.common.basic.bean.SelBean;

public class WatermarkBean extends SelBean {

    /**
     * Boxed, so it can hold null, although the adapter unboxes it when binding.
     */
    private Integer watermarkIcon;
    private int watermarkType;

    public WatermarkBean(Integer watermarkIcon, int watermarkType) {
        this.watermarkIcon = watermarkIcon;
        this.watermarkType = watermarkType;
    }

    public Integer getWatermarkIcon() {
        return watermarkIcon;
    }

    public int getWatermarkType() {
        return watermarkType;
    }

    public void setWatermarkIcon(Integer watermarkIcon) {
        this.watermarkIcon = watermarkIcon;
    }

    public void setWatermarkType(int watermarkType) {
        this.watermarkType = watermarkType;
    }
}
