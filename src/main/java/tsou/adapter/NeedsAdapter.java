/*
 * Loads NeedsBean items page by page for an XListViewAdapter and shows each as a text row with
 * title and registration time. getData starts a GetNeedsTask with this adapter as its callback,
 * keeps the task as closeable, and asks for 12 items of the given id and type. A tap opens the
 * need's details through Skip.
 */
package tsou.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import shijiazhuanglife.tsou.activity.R;

import tsou.activity.Skip;
import tsou.bean.NeedsBean;
import tsou.task.BaseTask;
import tsou.task.Callback;
import tsou.task.MyCloseable;

public class NeedsAdapter extends XListViewAdapter<NeedsBean> {
	String id;
	int typeId;

	public NeedsAdapter(Context context, String id, int typeId) {
		super(context);
		this.id = id;
		this.typeId = typeId;
	}

	@Override
	protected void getData(int page) {
		// The task is stored as closeable, so the adapter can cancel it later. The type id and
		// page number are passed as strings, in the order doInBackground reads them.
		closeable = (MyCloseable) new GetNeedsTask(this).execute(id, String.valueOf(typeId), String.valueOf(page));
	}

	class GetNeedsTask extends BaseTask<ArrayList<NeedsBean>> {

		public GetNeedsTask(Callback<ArrayList<NeedsBean>> callback) {
			super(callback);
		}

		@Override
		protected ArrayList<NeedsBean> doInBackground(String... params) {
			// params[0] is the id, params[1] the type and params[2] the page. The page size is
			// fixed at 12 in the query string.
			return getResult("Needs_List?id=", params[0], "&type=", params[1], "&size=12", "&page=", params[2]);
		}

		@Override
		protected ArrayList<NeedsBean> analysis(String text) {
			// The response text is parsed by Gson into an ArrayList of NeedsBean through a
			// TypeToken, because a plain class object cannot carry the generic element type.
			return (ArrayList<NeedsBean>) stringToGson(text, new TypeToken<ArrayList<NeedsBean>>() {
			}.getType());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is looked up with the row id the list reports, cast to int, not with the
		// position.
		Skip.toDetails(mContext, get((int) id), "needs");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(convertView, parent);
		// The tag is the Pair of TextViews built in createViewHolder: first holds the title and
		// second holds the registration time.
		Pair<TextView, TextView> holder = (Pair<TextView, TextView>) view.getTag();
		holder.first.setText(get(position).getTitle());
		holder.second.setText(get(position).getRegtime());
		return view;
	}

	@Override
	protected int getResource() {
		return R.layout.no_image_item;
	}

	@Override
	protected Object createViewHolder(View convertView) {
		TextView first = (TextView) convertView.findViewById(R.id.first);
		TextView second = (TextView) convertView.findViewById(R.id.second);
		return Pair.create(first, second);
	}

}
