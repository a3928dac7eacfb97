/*
 * Robolectric tests that drive the rule-of-three activity the way a user would. Each test fills
 * the three inputs and the invert checkbox, clicks a button found by its label text, then reads
 * the result view. The field initializers build and set up a fresh activity for each test
 * instance, and the helpers reach it through field a, which tests reassign when they build another
 * activity or recreate it.
 */
package renbetro.regradetres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegraDeTresSimplesActivityTest {
	/**
	 * JUnit creates a new instance for each test, so every test starts from its own activity;
	 * setup moves it through create, start and resume so its views exist.
	 */
	ActivityController<RegraDeTresSimplesActivity> tela = Robolectric.buildActivity(RegraDeTresSimplesActivity.class).setup();
	Activity a = tela.get();

	private void digitar(String v1, String v2, String v3, boolean invertido) {
		((EditText) a.findViewById(R.id.edit1)).setText(v1);
		((EditText) a.findViewById(R.id.edit2)).setText(v2);
		((EditText) a.findViewById(R.id.edit3)).setText(v3);
		((CheckBox) a.findViewById(R.id.ckInvert)).setChecked(invertido);
	}

	/**
	 * Searches the whole window for views carrying the resource's text and clicks the first match;
	 * with no match, get(0) throws and the test fails.
	 */
	private void tocar(int texto) {
		ArrayList<View> achados = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(achados, a.getString(texto), View.FIND_VIEWS_WITH_TEXT);
		achados.get(0).performClick();
	}

	private String resultado() {
		return ((TextView) a.findViewById(R.id.txtresultado)).getText().toString();
	}

	@Test
	public void abrePeloLauncher() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		// Builds whatever class the launcher intent names instead of assuming one, so the
		// instanceof check proves the manifest launches this activity.
		a = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
		assertTrue(a instanceof RegraDeTresSimplesActivity);
		View tela = a.getWindow().getDecorView();
		assertEquals("Regra de Três Simples", ((TextView) tela.findViewById(android.R.id.title)).getText().toString());
		// The framework's left_icon has no public id constant, so it is resolved by name from
		// system resources.
		ImageView icone = tela.findViewById(Resources.getSystem().getIdentifier("left_icon", "id", "android"));
		assertNotNull(icone.getDrawable());
		assertEquals(View.VISIBLE, icone.getVisibility());
		assertTrue(a.findViewById(R.id.edit1).isShown() && a.findViewById(R.id.txtresultado).isShown());
	}

	@Test
	public void calculaDiretaEEscondeTeclado() {
		InputMethodManager teclado = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		teclado.showSoftInput(a.findViewById(R.id.edit1), 0);
		digitar("2", "4", "6", false);
		tocar(R.string.btCalc);
		// The direct rule gives edit2 times edit3 over edit1: 4 * 6 / 2 = 12.
		assertEquals("X = 12.0", resultado());
		assertFalse(shadowOf(teclado).isSoftInputVisible());
	}

	@Test
	public void calculaInversa() {
		digitar("2", "4", "6", true);
		tocar(R.string.btCalc);
		// The inverse rule gives edit1 times edit2 over edit3: 2 * 4 / 6 = 1.3333333333333333.
		assertEquals("X = 1.3333333333333333", resultado());
	}

	@Test
	public void divisorEEdit1NaDiretaEEdit3NaInversa() {
		// Following those formulas, the divisor is edit1 in direct mode and edit3 in inverse mode,
		// so a zero is placed in each.
		digitar("0", "4", "6", false);
		tocar(R.string.btCalc);
		assertEquals("Não é possível dividir por 0", resultado());
		digitar("2", "4", "0", true);
		tocar(R.string.btCalc);
		assertEquals("Não é possível dividir por 0", resultado());
	}

	@Test
	public void campoVazioDaErro() {
		digitar("2", "", "6", false);
		tocar(R.string.btCalc);
		assertEquals("Erro: Digite valores válidos", resultado());
	}

	@Test
	public void limpaTudo() {
		digitar("2", "4", "6", true);
		tocar(R.string.btCalc);
		// Moving focus away first makes the final assertion show that clearing puts focus back on
		// edit1.
		a.findViewById(R.id.edit3).requestFocus();
		tocar(R.string.btClear);
		for (int id : new int[] {R.id.edit1, R.id.edit2, R.id.edit3, R.id.txtresultado}) {
			assertEquals("", ((TextView) a.findViewById(id)).getText().toString());
		}
		assertFalse(((CheckBox) a.findViewById(R.id.ckInvert)).isChecked());
		assertTrue(a.findViewById(R.id.edit1).hasFocus());
	}

	@Test
	public void abreSite() {
		tocar(R.string.renbeTroSite);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertTrue(i.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("http://www.calcapps.example", i.getDataString());
	}

	@Test
	public void mantemResultadoAoGirar() {
		digitar("2", "4", "6", false);
		tocar(R.string.btCalc);
		// The activity is destroyed and created again, and the result text must still be present
		// afterwards.
		a = tela.recreate().get();
		assertEquals("X = 12.0", resultado());
	}
}
