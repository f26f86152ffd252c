/*
 * Spinner adapter over drawable names. The closed view is the item layout as inflated, while each
 * drop-down row shows the drawable whose resource name is the item string, looked up in the app's
 * own package.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quadalor.puppy_live_wallpapers.R;

public class BackgroundChooserAdapter extends ArrayAdapter<String> {

	public Context          context    = null;
	public String[]          items      = null;



	public BackgroundChooserAdapter(final Context context, final String[] items) {
		// The base adapter gets the layouts and the array, but both view methods are overridden,
		// so it supplies only the item count and items.
		super(context, R.layout.background_chooser_item, items);
		this.setDropDownViewResource(R.layout.background_chooser_drop_down_item);
		this.context     = context;
		this.items       = items;
	}
	
	   @Override
	   public View getDropDownView(final int position, View convertView, final ViewGroup parent)
	   { 
	      // Rows are reused: a new view is inflated only when none is passed in, and the image is
	      // set again every time so a reused row never keeps the previous drawable.
	      if (convertView == null) 
	      {
	          final LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	          convertView = inflater.inflate(R.layout.background_chooser_drop_down_item, null);
	      } 

	      // Get item
	      final String itemName = items[position];

	      final ImageView iconImage = convertView.findViewById(R.id.iconChooserDropDawnItemImage);
             // getIdentifier returns 0 when no drawable has that name.
             iconImage.setImageResource(this.context.getResources().getIdentifier(itemName, "drawable", this.context.getPackageName()));

	      return convertView; 
	   } 

	   @Override
	   public View getView(final int position, View convertView, final ViewGroup parent)
	   { 
	        if (convertView == null) 
	        {
	            final LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = inflater.inflate(R.layout.background_chooser_item, null);
	        } 
	      
	        return convertView;
	   } 

}
