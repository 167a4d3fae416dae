/*
 * A LinearLayout widget that shows a playback position and duration as clock text beside a seek
 * bar, with values counted in seconds. While speed is positive, a ticker posted on the seek bar
 * adds step to progress once a second until maxProgress is reached. A user drag stops the ticker,
 * and on release the bar position is sent to the bound player service as a percentage, then
 * ticking resumes if speed is still positive. Progress and max survive recreation through
 * SavedState.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer.widgets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import common.app.base.player.remote.kodi.seek.KodiSeekListener;

import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.KodiPlayerService;

public class MediaProgressIndicator extends LinearLayout {

    public SeekBar seekBar;
    public TextView durationText, positionText;
    public OnProgressChangeListener listener;
    public int speed = 0;

    public int step;
    public int maxProgress;
    public int progress;

    /**
     * Runs on the seek bar's handler and posts itself again after each tick, so only one chain
     * should be pending at a time; setSpeed and the drag callbacks remove it before posting.
     */
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {

            if (seekBar == null)
                return;

            // A max of 0 means no known duration, so nothing ticks. The check comes before the
            // add, so with max 100, progress 99 and step 2 the bar is set to 101 before stopping.
            if (maxProgress == 0 || progress >= maxProgress) {
                seekBar.removeCallbacks(this);
                return;
            }

            setProgress(progress += step);

            // Schedule next tick
            seekBar.postDelayed(this, 1000);
        }
    };

    public MediaProgressIndicator(Context context) {
        super(context);
        initView(context);
    }

    public MediaProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MediaProgressIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Example: 3725 gives h=1, remainder 125, m=2, s=5, so "1:02:05". 125 gives "2:05" because the
     * hour is left out when it is zero.
     */
    public static String formatTime(int time) {
        int h = time/3600;
        int remainder = time % 3600;
        int m = remainder / 60;
        int s = remainder % 60;

        if (h > 0) {
            return String.format("%d:%02d:%02d", h, m, s);
        } else {
            return String.format("%1d:%02d", m, s);
        }
    }

    /**
     * Called by every constructor, so seekBar and both labels are set before any other method
     * runs. The layout is inflated straight into this view.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(2131624032,
                this);

        seekBar = v.findViewById(2131427987);
        durationText = v.findViewById(2131427985);
        positionText = v.findViewById(2131427986);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // Only drags update the field and label here, because setProgress already does
                // both for programmatic changes.
                if (fromUser) {
                    progress = value;
                    positionText.setText(formatTime(value));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                bar.removeCallbacks(progressTicker);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    // The listener must be a KodiSeekListener or the cast fails. For the percent,
                    // bar progress 45 with max 120 gives 37.5, and ceil makes it 38. Math.max(1,
                    // …) keeps a max of 0 from dividing by zero.
                    KodiSeekListener seekListener = (KodiSeekListener) listener;
                    // Seek position as a percentage of the maximum
                    int percent = (int) Math.ceil(bar.getProgress() * 100.0 / Math.max(1, bar.getMax()));
                    KodiPlayerService service = seekListener.host.playerService;
                    // With no bound service the seek is dropped, but ticking still resumes below.
                    if (service != null) {
                        service.remote.player.seek(percent);
                    }
                }
                // Resume progress if relevant
                if (speed > 0) {
                    bar.postDelayed(progressTicker, 1000);
                }
            }
        });

    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending ticks so no callback runs against a detached view.
        seekBar.removeCallbacks(progressTicker);
        listener=null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        progress = ss.progress;
        maxProgress = ss.maxProgress;

        // setMaxProgress runs first so the seek bar's max is in place before progress is applied;
        // both setters also refresh the text labels.
        setMaxProgress(maxProgress);
        setProgress(progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.progress = progress;
        state.maxProgress = maxProgress;
        return state;
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        seekBar.setMax(max);
        durationText.setText(formatTime(max));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        seekBar.setProgress(progress);
        positionText.setText(formatTime(progress));
    }

    /**
     * An unchanged speed returns early, leaving any pending tick alone. A zero or negative speed
     * only cancels ticking. step equals speed, so speed 2 moves progress 2 seconds per real
     * second.
     */
    public void setSpeed(int speed) {
        if (speed == this.speed)
            return;

        this.speed = speed;
        step = speed * 1;

        // Cancel any pending updates.
        seekBar.removeCallbacks(progressTicker);

        // Schedule new updates
        if (speed > 0) {
            seekBar.postDelayed(progressTicker, 1000);
        }
    }

    /**
     * writeToParcel writes progress then maxProgress, and the Parcel constructor must read them in
     * that same order.
     */
    public static class SavedState extends BaseSavedState {

        public int maxProgress;
        public int progress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            maxProgress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
            dest.writeInt(maxProgress);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

    /**
     * Declares no methods; the seek handler casts the listener to KodiSeekListener.
     */
    public interface OnProgressChangeListener {
    }

}
