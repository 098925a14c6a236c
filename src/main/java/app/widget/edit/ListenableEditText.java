/*
 * An EditText that lets one outside listener each observe finished text edits, intercept key
 * events and take over context-menu actions. It watches its own text from construction on. Every
 * afterTextChanged is forwarded to the TextChangeListener when one is set.
 */
package app.widget.edit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ListenableEditText extends EditText implements TextWatcher{

    public TextChangeListener textChangeListener;
    public KeyListener keyListener;
    public ContextMenuListener contextMenuListener;

    public interface ContextMenuListener{
        boolean onContextItem(EditText editText, int id);
    }

    public interface TextChangeListener{
        void onTextEdited(EditText et, Editable text);
    }

    public interface KeyListener{
        boolean onKey(EditText et, KeyEvent kv);
    }

    public void setOnTextChangeListener(TextChangeListener changeListener){
        this.textChangeListener=changeListener;
    }
    
    public void setDispatchKeyEventListener(KeyListener keyListener){
        this.keyListener=keyListener;
    }

    public void setOnContextMenuListener(ContextMenuListener contextMenuListener){
        this.contextMenuListener=contextMenuListener;
    }
    
    public ListenableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because registration happens in the constructor, edits are forwarded as soon as a
        // listener is set, with no extra setup call.
        registerWatcher();
    }

    public final void registerWatcher(){
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including changes made through setText.
        if(textChangeListener!=null){
            textChangeListener.onTextEdited(this, s);
        }
    }

    /**
     * When the listener returns true, the event is not passed to super and false is returned
     * instead of true; otherwise normal dispatch runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // the listener consumes the event by returning true
        return keyListener==null||!keyListener .onKey(this, event) ?super.dispatchKeyEvent(event):false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // A set listener fully replaces the default handling because super is never called, so
        // standard items such as paste do nothing unless the listener performs them.
        return contextMenuListener!=null?contextMenuListener.onContextItem(this, id):super.onTextContextMenuItem(id);
    }
}
