/*
 * Binds a list of ViewHolder items, each a label and a selected flag, to rows holding a text and a
 * checkbox, and writes checkbox changes back into that list. The constructor keeps the list
 * reference it receives, so code holding the same list sees the user's picks.
 */
package com.telteNia.jpcapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	Context context;
	LayoutInflater inflater;
	String[] elems;
	List<ViewHolder> listItem = new ArrayList<ViewHolder>();

	public ListViewAdapter(Context activity, List<ViewHolder> listItem) {
		context = activity;
		this.listItem = listItem;

	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public Object getItem(int i) {
		return listItem.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Returns the position of the first entry equal to item i, which is i unless an earlier
		// entry equals it.
		return listItem.indexOf(getItem(i));
	}
	
	static class InfoHolder{
	      TextView tv;
	      CheckBox cb;
	   }

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		InfoHolder holder;
		View rowView = view;
		if(rowView==null){
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.vista_item_lista, parent,false);
			holder = new InfoHolder();
			holder.tv = (TextView) rowView.findViewById(R.id.nombreProceso);
			holder.cb = (CheckBox) rowView.findViewById(R.id.checkBoxProceso);
			rowView.setTag(holder);
			
		}else{
			holder = (InfoHolder)rowView.getTag();
		}
		ViewHolder viewHolder = (ViewHolder) getItem(position);
		holder.tv.setText(viewHolder.getTv());
		// Recycled rows keep their old checkbox, so its tag must be reset to the current position
		// before onCheckedChanged can trust it.
		holder.cb.setTag(Integer.valueOf(position)); // IMPORTANTE!!!
		// Runs after the tag update, so if the listener left from an earlier binding fires here,
		// it writes this item's own value back to this item.
		holder.cb.setChecked(listItem.get(position).isSelected()); // IMPORTANTE!!!
		holder.cb.setOnCheckedChangeListener(this);
	      return rowView;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean b) {
	      // The position comes from the tag set in getView rather than from the row, which may
	      // have been recycled.
	      int checkBoxCurrentPosition = (Integer) cb.getTag();
	      if (b){
	      listItem.get(checkBoxCurrentPosition).setSelected(true);
	      } else {
	    	  listItem.get(checkBoxCurrentPosition).setSelected(false);
	      }
	}

	@Override
	public void onClick(View view) {
	}

	
	
}
