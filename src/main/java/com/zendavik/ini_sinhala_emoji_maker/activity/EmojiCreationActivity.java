/*
 * Builds an emoji from ten stacked StickerView layers, one per face part plus one for text, held
 * in static fields so static helpers can reach them. After a 50 ms delay, onPostCreate creates
 * nine category pages in a ViewPager whose tab positions match those used by unlockSticker, so
 * selecting a tab makes only that layer and the text layer touchable. Saving renders the frame to
 * an image file and records each drawable layer's stickers under that file name. When the activity
 * starts with a "File" extra, those records are read back to rebuild the layers, and saving then
 * deletes the old file and returns the new one as the result.
 */
package com.zendavik.ini_sinhala_emoji_maker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zendavik.ini_sinhala_emoji_maker.xiaopo.flying.sticker.StickerView;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.sinhala.voice.typing.keyboard.R;

import app.common.core.util.Utils;
import app.emoji.ui.TabPagerAdapter;
import app.emoji.click.AddTextEventClickListener;
import app.emoji.click.AddTextStickerClickListener;
import app.emoji.click.CloseClickListener;
import app.emoji.click.DeleteAllClickListener;
import app.emoji.click.DismissDialogListener;
import app.emoji.click.DismissDialogOnClickListener;
import app.emoji.click.RandomClickListener;
import app.emoji.click.SaveClickListener;
import app.emoji.click.ShareClickListener;
import app.emoji.click.ShareFileDialogListener;
import app.main.emoji.config.EmojiConstants;
import app.database.StickerSaver;
import app.fragment.EmojiFragment;
import app.model.StickerCategory;
import app.model.StickerData;
import app.emoji.maker.sticker.core.item.StickerItem;
import app.home.HomeActivity;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class EmojiCreationActivity extends HomeActivity {
    public FrameLayout emojiFrame;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Drawable of the current base face. setBaseDrawable and the edit restore both change it.
     */
    public static int baseResId = R.drawable.base_2;
    /**
     * The layer views are assigned in onCreate. unlockSticker, hideStickerControls and
     * setBaseDrawable touch all ten of them, so none of these may run before onCreate.
     */
    public static StickerView baseSticker;
    public static StickerView eyesSticker;
    public static StickerView mouthSticker;
    public static StickerView goggleSticker;
    public static StickerView eyeBrowsSticker;
    public static StickerView hairSticker;
    public static StickerView hatSticker;
    public static StickerView handSticker;
    public static StickerView wearSticker;
    public static StickerView textSticker;
    public TabPagerAdapter pagerAdapter;

    /**
     * One listener shared by all ten layers; it overrides none of the interface's methods.
     */
    public StickerView.OnStickerTouchListener touchListener = new StickerView.OnStickerTouchListener() {};

    public RelativeLayout textFragmentContainer;
    public LinearLayout tabContainer;

    public ImageView randomButton;
    public ImageView deleteButton;
    public ImageView shareButton;
    public boolean isEditing;
    /**
     * Read from the "File" extra in onCreate. Null means a new emoji; otherwise it is the image
     * being edited, which switches both the initial restore and the save path to edit mode.
     */
    public File editFile;

    /**
     * Back goes to MainActvity through openActivity instead of the default behaviour.
     */
    @Override
    public void onBackPressed() {
        openActivity(MainActvity.class);
    }

    /**
     * Locks every layer, then unlocks the one matching the tab position; the text layer stays
     * unlocked in every case. Positions follow the page order built in onPostCreate: for example,
     * tab 3 unlocks goggleSticker and tab 8 unlocks handSticker. A position outside 0 to 9 leaves
     * only the text layer unlocked.
     */
    public static void unlockSticker(int pos) {
        baseSticker.setLocked(true);
        eyesSticker.setLocked(true);
        eyeBrowsSticker.setLocked(true);
        handSticker.setLocked(true);
        hatSticker.setLocked(true);
        mouthSticker.setLocked(true);
        wearSticker.setLocked(true);
        hairSticker.setLocked(true);
        goggleSticker.setLocked(true);
        textSticker.setLocked(false);

        switch (pos) {
            case 0: {
                baseSticker.setLocked(false);
                break;
            }
            case 1: {
                eyesSticker.setLocked(false);
                break;
            }
            case 2: {
                mouthSticker.setLocked(false);
                break;
            }
            case 3: {
                goggleSticker.setLocked(false);
                break;
            }
            case 4: {
                eyeBrowsSticker.setLocked(false);
                break;
            }
            case 5: {
                wearSticker.setLocked(false);
                break;
            }
            case 6: {
                hairSticker.setLocked(false);
                break;
            }
            case 7: {
                hatSticker.setLocked(false);
                break;
            }
            case 8: {
                handSticker.setLocked(false);
                break;
            }
            case 9: {
                textSticker.setLocked(false);
                break;
            }
        }
    }
    /**
     * Clears the selection on all ten layers so no selection frame is left on screen. The save,
     * share, random and tab-change paths all call it.
     */
    public static void hideStickerControls() {
        baseSticker.clearSelection();
        eyesSticker.clearSelection();
        mouthSticker.clearSelection();
        eyeBrowsSticker.clearSelection();
        wearSticker.clearSelection();
        hatSticker.clearSelection();
        handSticker.clearSelection();
        hairSticker.clearSelection();
        goggleSticker.clearSelection();
        textSticker.clearSelection();
    }

    /**
     * Binds the layout views, assigns the static layers, wires the buttons and reads the edit
     * target. The tab pages are built later, in onPostCreate, not here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_emoji_creation);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        emojiFrame = findViewById(R.id.frame_emoji_creation);
        textFragmentContainer = findViewById(R.id.container_text_fragment);
        tabContainer = findViewById(R.id.tab_container_layout);

        baseSticker = findViewById(R.id.sticker_view_base);
        eyesSticker = findViewById(R.id.sticker_view_eyes);
        mouthSticker = findViewById(R.id.sticker_view_mouth);
        eyeBrowsSticker = findViewById(R.id.sticker_view_eye_brows);
        handSticker = findViewById(R.id.sticker_view_hand);
        hatSticker = findViewById(R.id.sticker_view_hat);
        wearSticker = findViewById(R.id.sticker_view_weard);
        hairSticker = findViewById(R.id.sticker_view_hair);
        goggleSticker = findViewById(R.id.sticker_view_goggle);
        textSticker = findViewById(R.id.sticker_view_text);

        randomButton = findViewById(R.id.btn_random);
        randomButton.setOnClickListener(new RandomClickListener(this));

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new DeleteAllClickListener(this));

        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_addtext).setOnClickListener(new AddTextStickerClickListener(this));
        findViewById(R.id.btn_sheet_close).setOnClickListener(new AddTextEventClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));

        baseSticker.setOnStickerTouchListener(touchListener);
        eyeBrowsSticker.setOnStickerTouchListener(touchListener);
        eyesSticker.setOnStickerTouchListener(touchListener);
        handSticker.setOnStickerTouchListener(touchListener);
        hatSticker.setOnStickerTouchListener(touchListener);
        mouthSticker.setOnStickerTouchListener(touchListener);
        wearSticker.setOnStickerTouchListener(touchListener);
        hairSticker.setOnStickerTouchListener(touchListener);
        goggleSticker.setOnStickerTouchListener(touchListener);
        textSticker.setOnStickerTouchListener(touchListener);
        textFragmentContainer.setOnClickListener(null);

        // In edit mode the random, delete and share buttons are hidden. Save stays visible, and in
        // onSaveClickEvent it replaces the edited file.
        editFile = (File) getIntent().getSerializableExtra("File");
        if (editFile != null) {
            randomButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

    }

    /**
     * Resets the shared static base id before the activity goes away, so the next instance starts
     * from base_2.
     */
    @Override
    public void onDestroy() {
        baseResId = R.drawable.base_2;
        super.onDestroy();
    }

    /**
     * Starts a fresh emoji: it empties all ten layers, puts the given base drawable on the base
     * layer, selects the base tab and refreshes the other pages. The delete, random and new-emoji
     * paths all go through it, so anything added afterwards lands on empty layers. It needs
     * pagerAdapter, which is set only inside the delayed runnable of onPostCreate.
     */
    public void setBaseDrawable(int resId) {
        baseResId = resId;
        baseSticker.removeAllStickers();
        eyesSticker.removeAllStickers();
        mouthSticker.removeAllStickers();
        eyeBrowsSticker.removeAllStickers();
        wearSticker.removeAllStickers();
        handSticker.removeAllStickers();
        hatSticker.removeAllStickers();
        hairSticker.removeAllStickers();
        goggleSticker.removeAllStickers();
        textSticker.removeAllStickers();

        baseSticker.addSticker(new StickerItem(getApplicationContext(), baseResId));
        // If another tab was current, selecting tab 0 fires onTabSelected, which unlocks the base
        // layer.
        tabLayout.getTabAt(0).select();
        notifyPagesChanged();
    }

    /**
     * Refreshes the lists of pages 1 and up, skipping the base page at index 0 and any page that
     * is not resumed. It is called wherever baseResId changes.
     */
    public void notifyPagesChanged() {
        for (int i = 1; i < pagerAdapter.getCount(); i++) {
            EmojiFragment fragment = pagerAdapter.fragments.get(i);
            if (fragment != null && fragment.isResumed()) {
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request code 1 matches onAddTextSticker. On RESULT_OK, the sticker left in
     * TextActivity.createdSticker is added to the text layer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            textSticker.addSticker(TextActivity.createdSticker);
        }
    }

    public void onAddTextSticker(View view) {
        Intent intent = new Intent(getApplicationContext(), TextActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * The tab setup is posted to run 50 ms after onPostCreate, so pagerAdapter stays null until
     * then. The page order fixes the tab positions: 0 base, 1 eyes, 2 mouth, 3 goggle, 4 eye
     * brows, 5 wear, 6 hair, 7 hat, 8 hand. Both unlockSticker and TAB_ICON_IDS rely on that
     * order. For base, eyes and mouth, the number given to each page equals the upper bound
     * onRandomEvent uses for that part, for example 31 for BASE.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<EmojiFragment> fragments = new ArrayList<>();
                fragments.add(EmojiFragment.newInstance(StickerCategory.BASE, 31));
                fragments.add(EmojiFragment.newInstance(StickerCategory.EYES, 32));
                fragments.add(EmojiFragment.newInstance(StickerCategory.MOUTH, 27));
                fragments.add(EmojiFragment.newInstance(StickerCategory.GOGGLE, 24));
                fragments.add(EmojiFragment.newInstance(StickerCategory.EYE_BROWS, 22));
                fragments.add(EmojiFragment.newInstance(StickerCategory.WEARD, 23));
                fragments.add(EmojiFragment.newInstance(StickerCategory.HAIR, 27));
                fragments.add(EmojiFragment.newInstance(StickerCategory.HAT, 21));
                fragments.add(EmojiFragment.newInstance(StickerCategory.HAND, 24));

                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                // Nine pages with a limit of 9 keep every page attached, so notifyPagesChanged can
                // reach all of them.
                viewPager.setOffscreenPageLimit(9);
                tabLayout.setupWithViewPager(viewPager);

                // Icons are looked up by tab index, so TAB_ICON_IDS needs at least one entry per
                // tab.
                for (int index = 0; index < tabLayout.getTabCount(); index++) {
                    tabLayout.getTabAt(index).setIcon(EmojiConstants.TAB_ICON_IDS[index]);
                }

                // The listener is added only after setupWithViewPager selects tab 0, so it never
                // fires for that first selection. The tint and the unlock for tab 0 are therefore
                // applied by hand here.
                int color = ContextCompat.getColor(getApplicationContext(), R.color.tabSelectedIconColor);
                tabLayout.getTabAt(0).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                unlockSticker(0);

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int color = ContextCompat.getColor(getApplicationContext(),
                                R.color.tabSelectedIconColor);
                        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                        unlockSticker(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Setting the icon again from its resource drops the tint applied on
                        // selection. Hiding the controls clears any sticker left selected on the
                        // layer being left.
                        tab.setIcon(EmojiConstants.TAB_ICON_IDS[tab.getPosition()]);
                        hideStickerControls();
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // The initial content is queued on the pager so it runs after the adapter and tabs
                // above are set up. Without an edit file, the emoji starts as base_2 on empty
                // layers.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (editFile == null) {
                            setBaseDrawable(R.drawable.base_2);
                        } else {
                            String name = editFile.getName();
                            // Restore the stickers saved for the edited emoji
                            try {
                                // Looks up the stickers that onSaveClickEvent stored under this
                                // file name. Single quotes in the name are doubled so they stay
                                // inside the SQL string literal: a'b.png becomes FileName =
                                // 'a''b.png'.
                                ArrayList<StickerData> stickers = Utils.findWithQuery("Sticker",
                                        " where FileName = '" + name.replace("'", "''") + "'", StickerData.class);
                                for (StickerData data : stickers) {
                                    // The category is found by a case-insensitive match of its
                                    // prefix against the stored text. If no prefix matches,
                                    // category stays null, the ordinal call throws, and the catch
                                    // below stops the restore for the remaining rows.
                                    StickerCategory category = null;
                                    for (StickerCategory value : StickerCategory.values()) {
                                        if (value.prefix.equalsIgnoreCase(data.category)) {
                                            category = value;
                                            break;
                                        }
                                    }
                                    // The layer is chosen by the enum's ordinal, so these case
                                    // numbers follow StickerCategory's declaration order and are
                                    // independent of the tab positions used by unlockSticker. Any
                                    // ordinal above 8 adds nothing.
                                    switch (category.ordinal()) {
                                        case 0:
                                            // defaultPlacement 0 restores the saved position,
                                            // scale and angle through addStickerInPlace. Any other
                                            // value adds the item through addSticker, without them.
                                            if (data.defaultPlacement == 0) {
                                                baseSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            } else {
                                                baseSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                            }
                                            // Records the restored base drawable and refreshes the
                                            // pages, as setBaseDrawable does for a new emoji.
                                            baseResId = getDrawableId(data.drawableName);
                                            notifyPagesChanged();
                                            break;
                                        // Each remaining case applies the same placement rule to
                                        // its own layer, with the test reversed and an early
                                        // break, and leaves baseResId alone.
                                        case 1:
                                            if (data.defaultPlacement != 0) {
                                                eyesSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            eyesSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        case 2:
                                            if (data.defaultPlacement != 0) {
                                                mouthSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            mouthSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        case 3:
                                            if (data.defaultPlacement != 0) {
                                                eyeBrowsSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            eyeBrowsSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        case 4:
                                            if (data.defaultPlacement != 0) {
                                                handSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            handSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        case 5:
                                            if (data.defaultPlacement != 0) {
                                                wearSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            wearSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        case 6:
                                            if (data.defaultPlacement != 0) {
                                                hatSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            hatSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        case 7:
                                            if (data.defaultPlacement != 0) {
                                                goggleSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            goggleSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        case 8:
                                            if (data.defaultPlacement != 0) {
                                                hairSticker.addSticker(new StickerItem(getApplicationContext(),
                                                        getDrawableId(data.drawableName)));
                                                break;
                                            }
                                            hairSticker.addStickerInPlace(new StickerItem(getApplicationContext(),
                                                    getDrawableId(data.drawableName), data.x, data.y, data.scale, data.angle));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                // A failure in the lookup or the restore is only printed. Layers
                                // filled before the failure keep their stickers, and the activity
                                // stays open.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, 50);
    }

    /**
     * Only animates the pressed view; it starts nothing itself.
     */
    public void onAddTextStickerEvent(View view) {
        Utils.animateClick(view, 200, 0.85f, 0.85f);
    }

    /**
     * Animates the press, then leaves through onBackPressed, which opens MainActvity.
     */
    public void onCloseEvent(View view) {
        Utils.animateClick(view, 200, 0.85f, 0.85f);
        onBackPressed();
    }

    /**
     * Deleting everything means resetting to base_2 through setBaseDrawable, which also empties
     * every layer.
     */
    public void onDeleteAllStickerEvent(View view) {
        Utils.animateClick(view, 200, 0.85f, 0.85f);
        setBaseDrawable(R.drawable.base_2);
    }

    /**
     * Picks a random base, eyes and mouth. Each optional part is added only when its random value
     * falls below that part's threshold. For example, a hat roll of 15 adds the hat drawable named
     * by the prefix plus 15, while a roll of 60 leaves the hat layer empty. setBaseDrawable runs
     * first, so the parts land on cleared layers.
     */
    public void onRandomEvent(View view) {
        Utils.animateClick(view, 200, 0.85f, 0.85f);
        setBaseDrawable(getDrawableId(StickerCategory.BASE.prefix + Utils.randomInt(1, 31)));
        eyesSticker.addSticker(new StickerItem(getApplicationContext(),
                getDrawableId(StickerCategory.EYES.prefix + Utils.randomInt(1, 32))));
        mouthSticker.addSticker(new StickerItem(getApplicationContext(),
                getDrawableId(StickerCategory.MOUTH.prefix + Utils.randomInt(1, 27))));
        // Optional parts are only added for part of the random values
        int eyeBrowsIndex = Utils.randomInt(1, 50);
        if (eyeBrowsIndex < 22) {
            eyeBrowsSticker.addSticker(new StickerItem(getApplicationContext(),
                    getDrawableId(StickerCategory.EYE_BROWS.prefix + eyeBrowsIndex)));
        }
        int wearIndex = Utils.randomInt(1, 80);
        if (wearIndex < 23) {
            wearSticker.addSticker(new StickerItem(getApplicationContext(),
                    getDrawableId(StickerCategory.WEARD.prefix + wearIndex)));
        }
        int handIndex = Utils.randomInt(1, 80);
        if (handIndex < 24) {
            handSticker.addSticker(new StickerItem(getApplicationContext(),
                    getDrawableId(StickerCategory.HAND.prefix + handIndex)));
        }
        int hatIndex = Utils.randomInt(1, 100);
        if (hatIndex < 21) {
            hatSticker.addSticker(new StickerItem(getApplicationContext(),
                    getDrawableId(StickerCategory.HAT.prefix + hatIndex)));
        }
        int hairIndex = Utils.randomInt(1, 100);
        if (hairIndex < 27) {
            hairSticker.addSticker(new StickerItem(getApplicationContext(),
                    getDrawableId(StickerCategory.HAIR.prefix + hairIndex)));
        }
        int goggleIndex = Utils.randomInt(1, 100);
        if (goggleIndex < 24) {
            goggleSticker.addSticker(new StickerItem(getApplicationContext(),
                    getDrawableId(StickerCategory.GOGGLE.prefix + goggleIndex)));
        }
        // Deselects the newly added items so no selection frame stays visible.
        hideStickerControls();
    }

    public void onShareClickEvent(View view) {
        Utils.animateClick(view, 200, 0.85f, 0.85f);
        // Selection frames are cleared first so they are not rendered into the shared image.
        // Sharing happens only when a file was actually written.
        hideStickerControls();
        File savedImage = Utils.saveViewToFile(getApplicationContext(), emojiFrame, EmojiConstants.SAVE_FOLDER_PATH);
        if (savedImage != null && savedImage.exists()) {
            Utils.shareFile(this, savedImage);
        }
    }

    /**
     * Renders the frame to a file, then stores each layer's stickers under the image's file name,
     * which is the key onPostCreate queries in edit mode. The text layer is not among the nine
     * stored, so an edited emoji comes back without its text stickers.
     */
    public void onSaveClickEvent(View view) {
        Utils.animateClick(view, 200, 0.85f, 0.85f);
        hideStickerControls();
        File savedImage = Utils.saveViewToFile(getApplicationContext(), this.emojiFrame, EmojiConstants.SAVE_FOLDER_PATH);
        if (savedImage != null && savedImage.exists()) {
            String fileName = savedImage.getName();
            StickerSaver.saveSticker(fileName, this.baseSticker,
                    StickerCategory.BASE.prefix, 0);
            StickerSaver.saveSticker(fileName, this.eyesSticker,
                    StickerCategory.EYES.prefix, 0);
            StickerSaver.saveSticker(fileName, this.mouthSticker,
                    StickerCategory.MOUTH.prefix, 0);
            StickerSaver.saveSticker(fileName, this.eyeBrowsSticker,
                    StickerCategory.EYE_BROWS.prefix, 0);
            StickerSaver.saveSticker(fileName, this.wearSticker,
                    StickerCategory.WEARD.prefix, 0);
            StickerSaver.saveSticker(fileName, this.hatSticker,
                    StickerCategory.HAT.prefix, 0);
            StickerSaver.saveSticker(fileName, this.handSticker,
                    StickerCategory.HAND.prefix, 0);
            StickerSaver.saveSticker(fileName, this.hairSticker,
                    StickerCategory.HAIR.prefix, 0);
            StickerSaver.saveSticker(fileName, this.goggleSticker,
                    StickerCategory.GOGGLE.prefix, 0);
            // For a new emoji, a dialog with ok, close and share actions is shown. In edit mode,
            // the old image is deleted and the new file is returned to the caller with RESULT_OK
            // before finishing.
            if (editFile == null) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                builder.setView(R.layout.save_emoji_dialog);
                builder.setCancelable(true);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.findViewById(R.id.btn_ok).setOnClickListener(new DismissDialogListener(this, alertDialog));
                alertDialog.findViewById(R.id.close_dialoog).setOnClickListener(new DismissDialogOnClickListener(this, alertDialog));
                Log.w("sbgsbgsbgsbs", "file : " + savedImage);
                alertDialog.findViewById(R.id.btn_share).setOnClickListener(new ShareFileDialogListener(this, alertDialog, savedImage));
            } else {
                editFile.delete();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("File", savedImage);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }
    /**
     * When the text container's height differs from the tab container's, it is set to the tab
     * height minus 2; for example, 400 gives 398. Because 398 still differs from 400, this runs
     * again on every focus change and gives the same result.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (textFragmentContainer.getHeight() != tabContainer.getHeight()) {
            ViewGroup.LayoutParams layoutParams = textFragmentContainer.getLayoutParams();
            layoutParams.height = tabContainer.getHeight() - 2;
            textFragmentContainer.requestLayout();
        }
    }

}
