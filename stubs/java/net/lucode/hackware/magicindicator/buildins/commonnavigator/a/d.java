// Stand-in for the pager title view interface of the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

/** One tab of the row. */
public interface d {

    void onSelected();

    void onDeselected();
}
