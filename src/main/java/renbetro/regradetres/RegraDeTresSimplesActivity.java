/*
 * Solves a simple rule of three from three numeric fields and shows the result as "X = ...". The
 * calcular and limpar handlers read the EditTexts and the checkbox by id on each call, so the
 * fields stay unset until one of them runs. The result string is also kept in conteudoTextView so
 * that onCreate can restore it after the activity is recreated.
 */
package renbetro.regradetres;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class RegraDeTresSimplesActivity extends Activity {
	EditText txt1;
	EditText txt2;
	EditText txt3;
	CheckBox ckInvertido;
	/**
	 * Mirrors the text of txtresultado, since only this string is saved in the instance state.
	 */
	String conteudoTextView = "";

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call comes first and
        // the icon is set after the layout.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        this.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.regrad3);
        // A non-null bundle means the activity is being recreated, so the saved result is put back
        // on screen and in the field.
        if (savedInstanceState!=null)
        {
        	TextView texto = (TextView) findViewById(R.id.txtresultado);
        	texto.setText(savedInstanceState.getString("conteudoTextView"));
        	conteudoTextView = savedInstanceState.getString("conteudoTextView");
        	
        }

    }
    
    @Override
    protected void onSaveInstanceState(Bundle icicle) {
    // Saves only the result string, under the key that onCreate reads back.
    icicle.putString("conteudoTextView", conteudoTextView);

    super.onSaveInstanceState(icicle);
    }

    
    /**
     * Hides the soft keyboard, parses the three inputs and writes either the answer or an error
     * message to txtresultado.
     */
    public void calcular (View v) {
    	InputMethodManager i = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	i.hideSoftInputFromWindow(v.getWindowToken(), 0);
    	txt1 = (EditText) findViewById(R.id.edit1);
    	txt2 = (EditText) findViewById(R.id.edit2);
    	txt3 = (EditText) findViewById(R.id.edit3);
    	ckInvertido = (CheckBox) findViewById(R.id.ckInvert);
    	try 
    	{
    		// An empty or non-numeric field makes this constructor throw, which leads to the catch
    		// block.
    		Double i1 = new Double(txt1.getText().toString());
    		Double i2 = new Double(txt2.getText().toString());
    		Double i3 = new Double(txt3.getText().toString());
    		TextView texto = null;
    		// the divisor is i1 normally, i3 when the proportion is inverted
    		if ((ckInvertido.isChecked() ? i3 : i1) != 0) {
    			if (!ckInvertido.isChecked()) {
    				// For example, with inputs 2, 4 and 6, this gives 4*6/2 = 12.0.
    				Double resultado = (i2 * i3) / i1;
    				texto = (TextView) findViewById(R.id.txtresultado);
    				conteudoTextView = ("X = " + resultado.toString());
    				texto.setText(conteudoTextView);
    			} else {
    				// For the inverse proportion with inputs 2, 4 and 6, this gives 2*4/6 ≈ 1.333.
    				Double resultado = (i1 * i2) / i3;
    				texto = (TextView) findViewById(R.id.txtresultado);
    				conteudoTextView = ("X = " + resultado.toString());
    				texto.setText(conteudoTextView);

    			}
    		} else {
    			texto = (TextView) findViewById(R.id.txtresultado);
    			conteudoTextView = ("Não é possível dividir por 0");
				texto.setText(conteudoTextView);

    		}
    	}
    	catch (Exception e)
    	{
    		// Any parse failure ends here, and the stored text is replaced so the error also
    		// survives recreation.
    		TextView texto = (TextView) findViewById(R.id.txtresultado);
    		conteudoTextView = ("Erro: Digite valores válidos");
    		texto.setText(conteudoTextView);
    	}
    	

    }

    /**
     * Clears all three inputs and the checkbox, along with both the shown and the saved result,
     * then focuses the first field.
     */
    public void limpar (View v) {
    	txt1 = (EditText) findViewById(R.id.edit1);
    	txt2 = (EditText) findViewById(R.id.edit2);
    	txt3 = (EditText) findViewById(R.id.edit3);
    	ckInvertido = (CheckBox) findViewById(R.id.ckInvert);
    	TextView texto = (TextView) findViewById(R.id.txtresultado);
    	txt1.setText("");
    	txt2.setText("");
    	txt3.setText("");
    	ckInvertido.setChecked(false);
    	conteudoTextView = "";
    	texto.setText("");
    	txt1.requestFocus();
    }

    
	public void abrirSiteIgn (View v)
	{
		// Builds a browsable VIEW intent for a fixed web address.
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_BROWSABLE);
		i.setData(Uri.parse("http://www.calcapps.example"));
		startActivity(i);
		
	}
}
