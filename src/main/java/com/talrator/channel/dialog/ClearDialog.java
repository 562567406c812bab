/*
 * Lets the user tick which kinds of browsing data to wipe, and deletes the chosen LitePal tables
 * on confirm. Three boolean flags hold the tick state. Each flag is toggled by its own image,
 * which shows a checked or unchecked icon to match. Both the confirm and cancel buttons first
 * request an interstitial ad, which shows itself once loaded, and then close the dialog.
 */
package com.talrator.channel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.countdown.dinyan.R;
import com.hfd.common.ad.myinterface.IntersititialAdListener;
import com.hfd.common.ad.util.InterstitialAdUtil;
import com.talrator.channel.data.WebHistroyData;
import com.talrator.channel.model.SearchHistroy;

import org.litepal.LitePal;

public class ClearDialog extends Dialog {
    /**
     * All three flags start true, so every option opens ticked.
     */
    private boolean clear1 = true;
    private boolean clear2 = true;
    private boolean clear3 = true;

    public ClearDialog(Activity context) {
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_clear_layout);
        ImageView imgClear1 = findViewById(com.talrator.channel.R.id.img_clear_1);
        ImageView imgClear2 = findViewById(com.talrator.channel.R.id.img_clear_2);
        ImageView imgClear3 = findViewById(com.talrator.channel.R.id.img_clear_3);

        // The field initialisers have already run by this point, so with the current defaults each
        // box is painted ticked. This keeps each icon matched to its flag.
        if (clear1) {
            imgClear1.setImageResource(com.talrator.channel.R.mipmap.icon_check_bg);
        }
        if (clear2) {
            imgClear2.setImageResource(com.talrator.channel.R.mipmap.icon_check_bg);
        }
        if (clear3) {
            imgClear3.setImageResource(com.talrator.channel.R.mipmap.icon_check_bg);
        }

        imgClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first and the icon is chosen from the new value, so the icon
                // always reflects the current state.
                clear1 = !clear1;
                if (clear1) {
                    imgClear1.setImageResource(com.talrator.channel.R.mipmap.icon_check_bg);
                } else {
                    imgClear1.setImageResource(com.talrator.channel.R.mipmap.icon_normal_bg);
                }
            }
        });
        imgClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear2 = !clear2;
                if (clear2) {
                    imgClear2.setImageResource(com.talrator.channel.R.mipmap.icon_check_bg);
                } else {
                    imgClear2.setImageResource(com.talrator.channel.R.mipmap.icon_normal_bg);
                }
            }
        });
        imgClear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear3 = !clear3;
                if (clear3) {
                    imgClear3.setImageResource(com.talrator.channel.R.mipmap.icon_check_bg);
                } else {
                    imgClear3.setImageResource(com.talrator.channel.R.mipmap.icon_normal_bg);
                }
            }
        });

        findViewById(com.talrator.channel.R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad load is asynchronous. The deletion and dismiss below run immediately,
                // without waiting for the ad to load, show or fail.
                InterstitialAdUtil.getInstance().loadAd(context, "插屏", new IntersititialAdListener() {
                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    }

                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoadFail() {

                    }
                });

                // clear1 removes every WebHistroyData row and clear2 every SearchHistroy row.
                // deleteAll is called with no condition, so the whole table is emptied.
                if (clear1) {
                    LitePal.deleteAll(WebHistroyData.class);
                }
                if (clear2) {
                    LitePal.deleteAll(SearchHistroy.class);
                }
                dismiss();
            }
        });

        findViewById(com.talrator.channel.R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel makes the same ad request before closing but deletes nothing.
                InterstitialAdUtil.getInstance().loadAd(context, "插屏", new IntersititialAdListener() {
                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    }

                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoadFail() {

                    }
                });
                dismiss();
            }
        });
    }
}
