/*
 * Draws a themed keyboard view for the input method: after the stock key drawing it tints key
 * icons, paints a custom space-bar graphic and overlays a small alternate character on keys whose
 * label matches a fixed table. Long presses on a few key codes are turned into different key codes
 * sent to the attached keyboard action listener, and a long press on code 32 opens the system
 * input-method picker. Theme colours come from static arrays and preferences on SinhalaSimpleIME,
 * which must be set up before the first draw.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.sinhala.voice.typing.keyboard.R;

import java.util.List;

public class flikeyboard extends KeyboardView
{
    /**
     * Kept so onLongPress can reach the input method system service.
     */
    public Context context;
    public flikeyboard(Context context, AttributeSet attrs) 
    { 
		super(context,attrs);
		this.context = context;
	
    }

    @Override
    @SuppressLint({"DrawAllocation", "NewApi"})
    public void onDraw(Canvas canvas) 
    {
        String label;
        // The base view draws backgrounds and labels first, so everything below is painted on top
        // of it.
        super.onDraw(canvas);
        Paint paint = new Paint();
        
        paint.setTextAlign(Paint.Align.CENTER);

        // The theme is re-read on every draw, so a preference change shows up on the next redraw;
        // the stored value is used as an index into every colour array, so it must stay within
        // their bounds.
        SinhalaSimpleIME.currentTheme = SinhalaSimpleIME.sharedPreferences.getInt("theme",0);

        int key_label_y = getResources().getDimensionPixelSize(R.dimen.alternate_key_label_Y);
        paint.setTextSize(getResources().getDimension(R.dimen.alternate_key_label_size));
        paint.setColor(getResources().getColor(SinhalaSimpleIME.alternateLabelColors[SinhalaSimpleIME.currentTheme]));


        List<Keyboard.Key> keys = getKeyboard().getKeys();
        
		// Assumes every key has at least one code, since codes[0] is read without a length check.
		for (Keyboard.Key key : keys)
        {
            if (key.icon != null)
            {
				// Recolours the key's own icon in place, so the tint stays on the drawable between
				// draws.
				key.icon.setColorFilter(getResources().getColor(SinhalaSimpleIME.keyIconColors[SinhalaSimpleIME.currentTheme]), PorterDuff.Mode.SRC_ATOP);
			}
            if (key.label != null)
            {
				// Code 32 gets the space_key drawable and its label redrawn in the space colour
				// over the base drawing.
				if(key.codes[0]==32)
				{
					Drawable icon_space = getResources().getDrawable(R.drawable.space_key);
					
					icon_space.setTint(getResources().getColor(SinhalaSimpleIME.keyIconColors[SinhalaSimpleIME.currentTheme]));
					
					
					// Insets 5 px on each side, starts 8 px below the key top and runs 10 px past
					// its bottom; a key at (0,0) sized 200x100 gets bounds (5,8,195,110).
					icon_space.setBounds(key.x + 5, key.y + 8, key.x + key.width - 5, key.y + key.height + 10);
					
					icon_space.draw(canvas);
					
					paint.setColor(getResources().getColor(SinhalaSimpleIME.spaceLabelColors[SinhalaSimpleIME.currentTheme]));
					// Size and colour set here stay on the shared Paint for any alternate
					// character drawn later in the same pass.
					paint.setTextSize(35);
					paint.setTextAlign(Paint.Align.CENTER);
					
					int half_height = key.height/2;
					// Baseline sits three quarters down the key: with height 100, half_height is
					// 50 and y is key.y + 75.
					canvas.drawText(key.label.toString(), (key.width / 2) + key.x, key.y + (half_height + half_height/2), paint);
				}
                
                label = key.label.toString();
				
                // draw the alternate character in the key's upper area
                switch (label) 
                {
					case "\u0949":
						canvas.drawText("\u0972", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u093c":
						canvas.drawText("\u0943", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u092e":
						canvas.drawText("\u0901", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0928":
						canvas.drawText("\u0923", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0935":
						canvas.drawText("\u091e", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0932":
						canvas.drawText("\u0933", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0937":
						canvas.drawText("(", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u092f":
						canvas.drawText(")", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u094b":
						canvas.drawText("\u0913", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0947":
						canvas.drawText("\u090f", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u094d":
						canvas.drawText("\u0905", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u093f":
						canvas.drawText("\u0907", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0941":
						canvas.drawText("\u0909", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u092a":
						canvas.drawText("\u092b", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0930":
						canvas.drawText("\u090b", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0915":
						canvas.drawText("\u0916", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0921":
						canvas.drawText("\u0922", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u091c":
						canvas.drawText("\u091d", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0917":
						canvas.drawText("\u0918", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u092c":
						canvas.drawText("\u092d", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0942":
						canvas.drawText("\u090a", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u093e":
						canvas.drawText("\u0906", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0948":
						canvas.drawText("\u0910", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u094c":
						canvas.drawText("\u0914", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					//numbers
					case "\u0967":
						canvas.drawText("\u0945", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0968":
						canvas.drawText("\u0953", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u0969":
						canvas.drawText("\u094a", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u096a":
						canvas.drawText("\u0903", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u096b":
						canvas.drawText("\u0964", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
					case "\u096c":
						canvas.drawText("@", key.x + (key.width/2) + 10, key.y + key_label_y, paint);
						break;
				}
            }
        }
    }
    
    @Override
    public boolean onLongPress(Keyboard.Key key) 
    {
       // Showing the picker does not end the method: code 32 matches none of the branches below,
       // so it still falls through to the base long-press handling and returns its result.
       if(key.codes[0]==32)
       {
		   SinhalaSimpleIME.inputMethodPickerShown = true;
		   InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		   inputMethodManager.showInputMethodPicker();
	   }
	   // Each remapped code is sent with a null key-code array and the press is reported as
	   // handled by returning true, so the base popup handling is skipped.
	   if(key.codes[0]==Keyboard.KEYCODE_CANCEL)
       {
        getOnKeyboardActionListener().onKey(-100, null);
        }
        else if(key.codes[0]==2407)
       {
        getOnKeyboardActionListener().onKey(2373, null);
        }
        else if(key.codes[0]==2359)
       {
        getOnKeyboardActionListener().onKey(40, null);
        }
        else if(key.codes[0]==46)
       {
        // A long press on code 46 sends code 44 instead.
        getOnKeyboardActionListener().onKey(44, null);
        }
        else return super.onLongPress(key);
        return true;
    }
}
